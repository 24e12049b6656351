package org.chromium.chrome.browser.adblock.analytics;

import org.chromium.base.ContextUtils;
import org.chromium.ui.widget.Toast;

/**
 * Shows a debug analytics message as a toast; posted to the UI thread.
 */
public final class DebugAnalyticsListener$$ExternalSyntheticLambda0 implements Runnable {
    public final String f$0;

    public DebugAnalyticsListener$$ExternalSyntheticLambda0(String str) {
        this.f$0 = str;
    }

    @Override
    public final void run() {
        Toast.makeText(1, ContextUtils.sApplicationContext, this.f$0).show();
    }
}
