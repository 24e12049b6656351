/*
 * Debounces text changes: each change stores the latest text and reschedules a 500 ms callback on
 * the main looper, so the consumer receives the text only once typing pauses. With mGroupChanges
 * false it would call back at once, but the constructor always sets it to true.
 */
package org.chromium.chrome.browser.abp.base_ui.databinding;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public final class TextViewBindingUtils$OnTextChangedWatcher implements TextWatcher, Runnable {
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Consumer mCallback;
    public final boolean mGroupChanges;
    /**
     * Only the most recent value is kept; earlier ones are overwritten before the delayed callback
     * reads this field.
     */
    public CharSequence mCharSequence;

    public TextViewBindingUtils$OnTextChangedWatcher(@NonNull final Consumer<CharSequence> callback) {
        this.mCallback = callback;
        this.mGroupChanges = true;
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        mCharSequence = s;
        if (mGroupChanges) {
            final Handler handler = mHandler;
            // Removing the pending run first restarts the wait. For example, changes at 0, 200 and
            // 400 ms produce a single callback at about 900 ms.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 500L);
        } else
            run();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void run() {
        mCallback.accept(mCharSequence);
    }
}
