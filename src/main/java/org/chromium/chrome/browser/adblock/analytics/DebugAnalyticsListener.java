package org.chromium.chrome.browser.adblock.analytics;

/**
 * Registered so that AppAnalyticsImpl logs and shows events while "abp_analytics_debug_mode" is on.
 */
public final class DebugAnalyticsListener extends EmptyAppAnalyticsListener {
}
