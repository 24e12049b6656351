/*
 * Wraps a click listener as a text span, so tapping the span calls that listener.
 */
package org.chromium.chrome.browser.abp.base_ui.text;

import android.text.style.ClickableSpan;
import android.view.View;

public final class SpanUtils$1 extends ClickableSpan {
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        // Cancels input events still queued for the view, such as a pending long press, before the
        // listener runs.
        view.cancelPendingInputEvents();
        listener.onClick(view);
    }

    public SpanUtils$1(View.OnClickListener listener) {
        super();
        this.listener = listener;
    }
}
