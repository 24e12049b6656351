// Stand-in for Chromium's org.chromium.base.ContextUtils (host code, not rebuilt): holds the application context.
package org.chromium.base;

import android.content.Context;

public class ContextUtils {
    public static Context sApplicationContext;

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static void initApplicationContext(Context appContext) {
        sApplicationContext = appContext;
    }
}
