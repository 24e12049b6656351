package org.chromium.chrome.browser.adblock.analytics;

import org.chromium.base.ContextUtils;
import org.chromium.ui.widget.Toast;

/**
 * Shows a debug analytics message as a toast; posted to the UI thread.
 */
public final class DebugAnalyticsListener$$ExternalSyntheticLambda0 implements Runnable {
    public final String mMessage;

    public DebugAnalyticsListener$$ExternalSyntheticLambda0(String message) {
        this.mMessage = message;
    }

    @Override
    public final void run() {
        Toast.makeText(android.widget.Toast.LENGTH_LONG, ContextUtils.sApplicationContext, this.mMessage)
                .show();
    }
}
