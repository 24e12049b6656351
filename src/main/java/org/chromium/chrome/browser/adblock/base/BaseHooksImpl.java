package org.chromium.chrome.browser.adblock.base;

/**
 * The browser's hooks for the base helpers; callers only make sure it exists.
 */
public final class BaseHooksImpl {
    public static final BaseHooksImpl sInstance = new BaseHooksImpl();

    public static BaseHooksImpl get() {
        return sInstance;
    }
}
