/*
 * Returns the app's current locale from the application resources: on Android 7 and later it
 * passes the configured locale list to a helper, and earlier it reads the single legacy locale
 * field.
 */
package org.chromium.chrome.browser.abp.base.content;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.ChromeLocalizationUtils$$ExternalSyntheticApiModelOutline0;
import org.chromium.chrome.browser.adblock.base.BaseHooksImpl;

public abstract class ResourcesUtils {

    public static Locale getCurrentLocale() {
        BaseHooksImpl.get();
        // Reads the application context stored in ContextUtils, so that context must be set before
        // this is called.
        Resources resources = ContextUtils.sApplicationContext.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ChromeLocalizationUtils$$ExternalSyntheticApiModelOutline0.m(resources.getConfiguration().getLocales());
        } else {
            //noinspection deprecation
            return resources.getConfiguration().locale;
        }
    }
}
