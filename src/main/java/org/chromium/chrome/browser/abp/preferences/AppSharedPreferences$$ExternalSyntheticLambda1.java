package org.chromium.chrome.browser.abp.preferences;

import android.content.SharedPreferences;

import androidx.core.util.Consumer;

/**
 * Writes a single long, chosen by $r8$classId, for use with editValue.
 */
public final class AppSharedPreferences$$ExternalSyntheticLambda1 implements Consumer {
    public final int $r8$classId;
    public final long f$0;

    public AppSharedPreferences$$ExternalSyntheticLambda1(int i, long j) {
        this.$r8$classId = i;
        this.f$0 = j;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Ids 0 to 5 each select their own key. Any other id falls to the default case and writes
        // abp_app_usage_time_in_ms without error.
        switch (this.$r8$classId) {
            case 0:
                ((SharedPreferences.Editor) obj).putLong("abp_rating_card_ask_later_usage_time", this.f$0);
                return;
            case 1:
                ((SharedPreferences.Editor) obj).putLong("abp_domain_list_card_last_displayed", this.f$0);
                return;
            case 2:
                ((SharedPreferences.Editor) obj).putLong("abp_crumbs_email_relay_first_check_date", this.f$0);
                return;
            case 3:
                ((SharedPreferences.Editor) obj).putLong("abp_research_card_last_displayed", this.f$0);
                return;
            case 4:
                ((SharedPreferences.Editor) obj).putLong("abp_crumbs_email_relay_last_display_date", this.f$0);
                return;
            case 5:
                ((SharedPreferences.Editor) obj).putLong("abp_app_foreground_start_time", this.f$0);
                return;
            default:
                ((SharedPreferences.Editor) obj).putLong("abp_app_usage_time_in_ms", this.f$0);
                return;
        }
    }
}
