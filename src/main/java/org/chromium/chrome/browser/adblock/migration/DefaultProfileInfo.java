package org.chromium.chrome.browser.adblock.migration;

/** The Path and IsRelative values of the default profile's section in profiles.ini. */
public final class DefaultProfileInfo {
    public final String path;
    public final boolean isRelative;

    public DefaultProfileInfo(String path, boolean isRelative) {
        this.path = path;
        this.isRelative = isRelative;
    }
}
