package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.Nullable;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.base.content.IntentUtils;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

/**
 * Asks to make this browser the default, in two stages. Dismissing the first stage stores 100 and
 * brings the second stage; dismissing the second stores 5000 and ends the card.
 */
public final class DefaultBrowserCardRule extends NtpCardRule {
    @Override
    @Nullable
    public NtpCardItem obtainCard(boolean force) {
        int stage = PreferencesManager.preferences().mSharedPrefs
                .getInt("abp_default_browser_card_stage", 0);
        if (!force && (stage >= 5000
                || !IntentUtils.canRequestDefaultBrowser(ContextUtils.getApplicationContext()))) {
            return null;
        }
        return new NtpCardItem.DefaultBrowserCardItem(stage >= 100);
    }
}
