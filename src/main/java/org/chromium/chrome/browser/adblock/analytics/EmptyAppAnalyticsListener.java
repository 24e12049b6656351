package org.chromium.chrome.browser.adblock.analytics;

/**
 * Listener base for AppAnalyticsImpl.mListeners; it reacts to nothing itself.
 */
public class EmptyAppAnalyticsListener {
}
