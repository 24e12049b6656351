/*
 * Holds the single AnalyticsManager instance, created when this holder class is first loaded.
 */
package org.chromium.chrome.browser.abp.analytics;

public abstract class AnalyticsManager$LazyHolder
{
	public static final AnalyticsManager sInstance = new AnalyticsManager();
}
