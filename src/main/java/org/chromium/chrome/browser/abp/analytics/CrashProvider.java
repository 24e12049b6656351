package org.chromium.chrome.browser.abp.analytics;

public interface CrashProvider extends TwoStateProvider
{
	void logCrash(Throwable t);
}
