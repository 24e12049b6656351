package org.chromium.chrome.browser.adblock;

/**
 * The browser's hooks for the ad-blocking helpers; callers only make sure it exists.
 */
public final class AdblockHooksImpl {
    public static final AdblockHooksImpl sInstance = new AdblockHooksImpl();

    public static AdblockHooksImpl get() {
        return sInstance;
    }
}
