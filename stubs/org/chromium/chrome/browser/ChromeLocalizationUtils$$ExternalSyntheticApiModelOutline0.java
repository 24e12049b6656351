// Stand-in for the host's R8 API outline org.chromium.chrome.browser.ChromeLocalizationUtils$$ExternalSyntheticApiModelOutline0:
// the first locale of a LocaleList.
package org.chromium.chrome.browser;

import android.os.LocaleList;

import java.util.Locale;

public abstract class ChromeLocalizationUtils$$ExternalSyntheticApiModelOutline0 {
    public static Locale m(LocaleList localeList) {
        return localeList.get(0);
    }
}
