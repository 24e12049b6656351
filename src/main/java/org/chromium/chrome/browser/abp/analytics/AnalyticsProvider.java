package org.chromium.chrome.browser.abp.analytics;

public interface AnalyticsProvider extends TwoStateProvider
{
	void logEvent(AnalyticsEvent event);

	void setUserProperty(Object value, String name);
}
