package org.chromium.chrome.browser.abp.base_ui.databinding;

import android.widget.CompoundButton;

import androidx.core.util.Consumer;

/**
 * Forwards every checked-state change to the consumer as a Boolean. The button itself is not
 * passed on.
 */
public final /* synthetic */ class CompoundButtonBindingUtils$$ExternalSyntheticLambda0 implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ Consumer f$0;

    public /* synthetic */ CompoundButtonBindingUtils$$ExternalSyntheticLambda0(Consumer<Boolean> consumer) {
        this.f$0 = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.f$0.accept(Boolean.valueOf(z));
    }
}
