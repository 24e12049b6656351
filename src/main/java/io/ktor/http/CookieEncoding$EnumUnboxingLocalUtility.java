/*
 * Converts between integer codes 1 to 4 and the four cookie-encoding names in both directions. All
 * three methods must keep the same code-to-name order, or round trips break.
 */
package io.ktor.http;

public abstract class CookieEncoding$EnumUnboxingLocalUtility {
    /**
     * Any code outside 1 to 4 reaches throw null, which raises a NullPointerException.
     */
    public static String name(int i) {
        switch (i) {
            case 1:
                return "RAW";
            case 2:
                return "DQUOTES";
            case 3:
                return "URI_ENCODING";
            case 4:
                return "BASE64_ENCODING";
            default:
                throw null;
        }
    }

    /**
     * Unlike name, an unknown code returns the literal text "null" instead of throwing, so 0 gives
     * "null".
     */
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "RAW";
        }
        if (i == 2) {
            return "DQUOTES";
        }
        if (i == 3) {
            return "URI_ENCODING";
        }
        if (i == 4) {
            return "BASE64_ENCODING";
        }
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "raw" throws IllegalArgumentException naming the
     * given text, and a null name throws NullPointerException.
     */
    public static int valueOf(String str) {
        if (str != null) {
            if (str.equals("RAW")) {
                return 1;
            }
            if (str.equals("DQUOTES")) {
                return 2;
            }
            if (str.equals("URI_ENCODING")) {
                return 3;
            }
            if (!str.equals("BASE64_ENCODING")) {
                throw new IllegalArgumentException("No enum constant io.ktor.http.CookieEncoding.".concat(str));
            }
            return 4;
        }
        throw new NullPointerException("Name is null");
    }
}
