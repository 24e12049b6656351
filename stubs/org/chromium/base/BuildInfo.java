// Stand-in for Chromium's org.chromium.base.BuildInfo (host code, not rebuilt): the package's version and the build type.
package org.chromium.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class BuildInfo {
    public final String versionName;

    public static class Holder {
        public static final BuildInfo sInstance = new BuildInfo();
    }

    private BuildInfo() {
        Context context = ContextUtils.getApplicationContext();
        String name;
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        versionName = name;
    }

    public static BuildInfo getInstance() {
        return Holder.sInstance;
    }

    public static boolean isDebugAndroid() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
