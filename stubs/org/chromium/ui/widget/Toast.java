// Stand-in for Chromium's org.chromium.ui.widget.Toast (host code, not rebuilt), in the argument order the code calls:
// makeText(duration, context, text).
package org.chromium.ui.widget;

import android.content.Context;

public class Toast {
    private final android.widget.Toast mToast;

    private Toast(android.widget.Toast toast) {
        mToast = toast;
    }

    public static Toast makeText(int duration, Context context, CharSequence text) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        mToast.show();
    }
}
