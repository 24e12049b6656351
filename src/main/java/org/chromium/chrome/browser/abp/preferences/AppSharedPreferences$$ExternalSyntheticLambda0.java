/*
 * Packs one boolean preference write into a Consumer that editValue hands the open
 * SharedPreferences.Editor; an int key id selects which of eight keys gets the value, so many
 * settings share this one class.
 */
package org.chromium.chrome.browser.abp.preferences;

import android.content.SharedPreferences;

import androidx.core.util.Consumer;

/**
 * Writes a single boolean, chosen by mKeyId, for use with editValue.
 */
public final class AppSharedPreferences$$ExternalSyntheticLambda0 implements Consumer {
    public final int mKeyId;
    public final boolean mValue;

    /**
     * The argument must be a SharedPreferences.Editor or the cast throws; the value is only staged
     * here, and editValue applies it afterwards.
     */
    @Override
    public final void accept(Object editor) {
        // Ids 0 to 6 pick fixed keys; any other id, such as 7 or -1, falls to the default and
        // writes abp_allow_analytics.
        switch (this.mKeyId) {
            case 0:
                ((SharedPreferences.Editor) editor).putBoolean("abp_clear_data_on_exit", this.mValue);
                return;
            case 1:
                ((SharedPreferences.Editor) editor).putBoolean("abp_email_relay_card_visible", this.mValue);
                return;
            case 2:
                ((SharedPreferences.Editor) editor).putBoolean("abp_config_test_mode", this.mValue);
                return;
            case 3:
                ((SharedPreferences.Editor) editor).putBoolean("abp_analytics_debug_mode", this.mValue);
                return;
            case 4:
                ((SharedPreferences.Editor) editor).putBoolean("abp_rating_card_dismissed", this.mValue);
                return;
            case 5:
                ((SharedPreferences.Editor) editor).putBoolean("abp_rating_card_test_mode", this.mValue);
                return;
            case 6:
                ((SharedPreferences.Editor) editor).putBoolean("abp_open_youtube_links_in_browser", this.mValue);
                return;
            default:
                ((SharedPreferences.Editor) editor).putBoolean("abp_allow_analytics", this.mValue);
                return;
        }
    }

    public AppSharedPreferences$$ExternalSyntheticLambda0(int keyId, boolean value) {
        this.mKeyId = keyId;
        this.mValue = value;
    }
}
