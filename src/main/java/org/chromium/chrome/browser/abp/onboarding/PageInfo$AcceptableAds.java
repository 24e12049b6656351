package org.chromium.chrome.browser.abp.onboarding;

/**
 * The acceptable-ads page (AcceptableAdsPageFragment).
 */
public final class PageInfo$AcceptableAds extends PageInfo {
}
