// Stand-in for the browser's native preference store (host program, not rebuilt): keeps the
// values in the app's "user_prefs" shared preferences so a run can read them back.
package org.chromium.components.prefs;

import android.content.SharedPreferences;

import org.chromium.base.ContextUtils;

public class PrefService {
    private final SharedPreferences mPrefs =
            ContextUtils.getApplicationContext().getSharedPreferences("user_prefs", 0);

    public boolean getBoolean(String path) {
        return mPrefs.getBoolean(path, false);
    }

    public void setBoolean(String path, boolean value) {
        mPrefs.edit().putBoolean(path, value).apply();
    }
}
