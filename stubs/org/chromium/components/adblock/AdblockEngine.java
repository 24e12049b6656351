// Stand-in for the browser's ad-blocking engine (host program, not rebuilt): it has no filter
// lists to load, so once started it reports itself ready on the main thread.
package org.chromium.components.adblock;

import android.os.Handler;
import android.os.Looper;

public class AdblockEngine {
    public static void start(Runnable onReady) {
        new Handler(Looper.getMainLooper()).post(onReady);
    }
}
