package org.chromium.chrome.browser.adblock;

public abstract class AdblockInitializer$LazyHolder {
    /**
     * Built on first access to this holder class, by JVM class-initialization rules.
     */
    public static final AdblockInitializer sInstance = new AdblockInitializer();
}
