package org.chromium.chrome.browser.abp.onboarding;

/**
 * One onboarding page. Its kind picks the page's fragment in OnboardingPagerAdapter.
 */
public abstract class PageInfo {
}
