/*
 * Adapts a checked-change listener to a Consumer, forwarding each new checked state as a Boolean
 * and ignoring which button changed.
 */
package org.chromium.chrome.browser.abp.base_ui.databinding;

import android.widget.CompoundButton;

import androidx.core.util.Consumer;

public final class CompoundButtonBindingUtils$$ExternalSyntheticLambda0 implements CompoundButton.OnCheckedChangeListener {
    public final Consumer mConsumer;

    public CompoundButtonBindingUtils$$ExternalSyntheticLambda0(Consumer<Boolean> consumer) {
        this.mConsumer = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.mConsumer.accept(Boolean.valueOf(isChecked));
    }
}
