package org.chromium.chrome.browser.abp.onboarding;

/**
 * A page built from two title strings and a content layout (DefaultPageFragment).
 */
public final class PageInfo$Default extends PageInfo {
    public final int mTitle1Res;
    public final int mTitle2Res;
    public final int mContentRes;

    public PageInfo$Default(int title1Res, int title2Res, int contentRes) {
        this.mTitle1Res = title1Res;
        this.mTitle2Res = title2Res;
        this.mContentRes = contentRes;
    }
}
