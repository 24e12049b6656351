/*
 * Maps the one-based card type constants to readable names and to the layout resource each card
 * type inflates; the adapter converts its zero-based view type indices into these constants before
 * calling here.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import org.galvovo.browser.beta.R;

public abstract class NtpCardAdapter$ViewType$EnumUnboxingLocalUtility {
    /**
     * Values start at 1, not 0, and follow the same order as the indices 0 to 6 returned by the
     * adapter's getItemViewType.
     */
    public static final int CHANGELOG_ITEM = 1;
    public static final int CRUMBS_ACTIVATION_ITEM = 2;
    public static final int DEFAULT_BROWSER_ITEM = 3;
    public static final int DOMAINS_FILTER_HITS_ITEM = 4;
    public static final int EMAIL_RELAY_ITEM = 5;
    public static final int RATING_ITEM = 6;
    public static final int RESEARCH_ITEM = 7;

    /**
     * Serves the adapter's error message; any value outside 1 to 7 yields the literal text "null"
     * instead of throwing.
     */
    public static String stringValueOf(int value) {
        if (value == 1) {
            return "CHANGELOG_ITEM";
        } else if (value == 2) {
            return "CRUMBS_ACTIVATION_ITEM";
        } else if (value == 3) {
            return "DEFAULT_BROWSER_ITEM";
        } else if (value == 4) {
            return "DOMAINS_FILTER_HITS_ITEM";
        } else if (value == 5) {
            return "EMAIL_RELAY_ITEM";
        } else if (value == 6) {
            return "RATING_ITEM";
        } else if (value == 7) {
            return "RESEARCH_ITEM";
        } return "null";
    }

    /**
     * Any type outside 1 to 7 reaches throw null, which raises a NullPointerException, so callers
     * must pass one of the constants above.
     */
    public static int getLayoutRes(int type) {
        if (type == CHANGELOG_ITEM) {
            return R.layout.abp_ntp_card_changelog;
        } else if (type == CRUMBS_ACTIVATION_ITEM) {
            return R.layout.abp_ntp_card_crumbs_activation;
        } else if (type == DEFAULT_BROWSER_ITEM) {
            return R.layout.abp_ntp_card_default_browser;
        } else if (type == DOMAINS_FILTER_HITS_ITEM) {
            return R.layout.abp_ntp_card_domains_filter_hits;
        } else if (type == EMAIL_RELAY_ITEM) {
            return R.layout.abp_ntp_card_email_relay;
        } else if (type == RATING_ITEM) {
            return R.layout.abp_ntp_card_rating;
        } else if (type == RESEARCH_ITEM) {
            return R.layout.abp_ntp_card_research;
        } throw null;
    }
}
