package org.chromium.chrome.browser.abp.preferences;

import android.content.SharedPreferences;

import androidx.core.util.Consumer;

/**
 * Writes a single boolean, chosen by $r8$classId, for use with editValue.
 */
public final class AppSharedPreferences$$ExternalSyntheticLambda0 implements Consumer {
    public final int $r8$classId;
    public final boolean f$0;

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Ids 0 to 6 each select their own key. Any other id falls to the default case and writes
        // abp_allow_analytics, so an unknown id writes that key without error.
        switch (this.$r8$classId) {
            case 0:
                ((SharedPreferences.Editor) obj).putBoolean("abp_clear_data_on_exit", this.f$0);
                return;
            case 1:
                ((SharedPreferences.Editor) obj).putBoolean("abp_email_relay_card_visible", this.f$0);
                return;
            case 2:
                ((SharedPreferences.Editor) obj).putBoolean("abp_config_test_mode", this.f$0);
                return;
            case 3:
                ((SharedPreferences.Editor) obj).putBoolean("abp_analytics_debug_mode", this.f$0);
                return;
            case 4:
                ((SharedPreferences.Editor) obj).putBoolean("abp_rating_card_dismissed", this.f$0);
                return;
            case 5:
                ((SharedPreferences.Editor) obj).putBoolean("abp_rating_card_test_mode", this.f$0);
                return;
            case 6:
                ((SharedPreferences.Editor) obj).putBoolean("abp_open_youtube_links_in_browser", this.f$0);
                return;
            default:
                ((SharedPreferences.Editor) obj).putBoolean("abp_allow_analytics", this.f$0);
                return;
        }
    }

    public AppSharedPreferences$$ExternalSyntheticLambda0(int i, boolean z) {
        this.$r8$classId = i;
        this.f$0 = z;
    }
}
