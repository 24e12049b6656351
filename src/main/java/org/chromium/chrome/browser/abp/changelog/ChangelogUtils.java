package org.chromium.chrome.browser.abp.changelog;

public abstract class ChangelogUtils {
    /**
     * Compares dotted versions number by number, a missing number counting as 0, so "1.2" equals
     * "1.2.0". Positive when a is newer than b, negative when older, 0 when equal.
     */
    public static int compareVersions(String a, String b) {
        String[] aParts = a.split("\\.");
        String[] bParts = b.split("\\.");
        for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
            int aNumber = i < aParts.length ? Integer.parseInt(aParts[i]) : 0;
            int bNumber = i < bParts.length ? Integer.parseInt(bParts[i]) : 0;
            if (aNumber != bNumber) {
                return Integer.compare(aNumber, bNumber);
            }
        }
        return 0;
    }
}
