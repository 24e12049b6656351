package org.chromium.chrome.browser.abp.ntp_card;

/**
 * One-based constants. The adapter's zero-based view types map to them in declaration order, so
 * reordering or inserting one shifts every card.
 */
public abstract class NtpCardAdapter$ViewType$EnumUnboxingLocalUtility {
    public static final int CHANGELOG_ITEM = 1;
    public static final int CRUMBS_ACTIVATION_ITEM = 2;
    public static final int DEFAULT_BROWSER_ITEM = 3;
    public static final int DOMAINS_FILTER_HITS_ITEM = 4;
    public static final int EMAIL_RELAY_ITEM = 5;
    public static final int RATING_ITEM = 6;
    public static final int RESEARCH_ITEM = 7;

    /**
     * Used only in error messages. Any value outside 1 to 7 gives the text "null".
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
     * Every constant needs a layout here. Any other value throws a NullPointerException through
     * throw null.
     */
    public static int getLayoutRes(int type) {
        if (type == CHANGELOG_ITEM) {
            return 2131623986;
        } else if (type == CRUMBS_ACTIVATION_ITEM) {
            return 2131623987;
        } else if (type == DEFAULT_BROWSER_ITEM) {
            return 2131623988;
        } else if (type == DOMAINS_FILTER_HITS_ITEM) {
            return 2131623989;
        } else if (type == EMAIL_RELAY_ITEM) {
            return 2131623991;
        } else if (type == RATING_ITEM) {
            return 2131623992;
        } else if (type == RESEARCH_ITEM) {
            return 2131623993;
        } throw null;
    }
}
