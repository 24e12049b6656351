/*
 * Works like the boolean writer but for long preferences: the key id picks one of seven keys, and
 * editValue supplies the editor and applies the change.
 */
package org.chromium.chrome.browser.abp.preferences;

import android.content.SharedPreferences;

import androidx.core.util.Consumer;

/**
 * Writes a single long, chosen by mKeyId, for use with editValue.
 */
public final class AppSharedPreferences$$ExternalSyntheticLambda1 implements Consumer {
    public final int mKeyId;
    public final long mValue;

    public AppSharedPreferences$$ExternalSyntheticLambda1(int keyId, long value) {
        this.mKeyId = keyId;
        this.mValue = value;
    }

    /**
     * Stages one putLong on the given editor, which must be a SharedPreferences.Editor or the cast
     * throws; applying is left to editValue.
     */
    @Override
    public final void accept(Object editor) {
        // Id 3 is abp_research_card_last_displayed, the key setResearchCardLastDisplayed uses; ids
        // 0 to 5 are fixed and every other id writes abp_app_usage_time_in_ms.
        switch (this.mKeyId) {
            case 0:
                ((SharedPreferences.Editor) editor).putLong("abp_rating_card_ask_later_usage_time", this.mValue);
                return;
            case 1:
                ((SharedPreferences.Editor) editor).putLong("abp_domain_list_card_last_displayed", this.mValue);
                return;
            case 2:
                ((SharedPreferences.Editor) editor).putLong("abp_crumbs_email_relay_first_check_date", this.mValue);
                return;
            case 3:
                ((SharedPreferences.Editor) editor).putLong("abp_research_card_last_displayed", this.mValue);
                return;
            case 4:
                ((SharedPreferences.Editor) editor).putLong("abp_crumbs_email_relay_last_display_date", this.mValue);
                return;
            case 5:
                ((SharedPreferences.Editor) editor).putLong("abp_app_foreground_start_time", this.mValue);
                return;
            default:
                ((SharedPreferences.Editor) editor).putLong("abp_app_usage_time_in_ms", this.mValue);
                return;
        }
    }
}
