package org.chromium.chrome.browser.abp.analytics;

public interface TwoStateProvider
{
	void enable();

	void disable();
}
