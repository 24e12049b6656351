package org.chromium.chrome.browser.abp.feedback;

import org.chromium.components.adblock.AdblockController;
import org.json.JSONArray;

import java.util.concurrent.Callable;

/**
 * Feedback helpers shared by the feedback form and the "still see ads" report.
 */
public abstract class FeedbackHelper {
    /** The filter lists the ad blocker has enabled, sent as "activeFilters". */
    public static JSONArray getActiveFilters() {
        return new JSONArray(AdblockController.sActiveFilters);
    }

    /** A task that posts the report and returns the HTTP response code (700 / 701 on failure). */
    public static Callable<Integer> createFeedbackTask(
            String url, String email, String message, boolean shareData) {
        return () -> FeedbackActivityBindings.sendFeedback(url, email, message, shareData);
    }
}
