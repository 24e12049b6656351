package org.chromium.chrome.browser.abp.remote;

/**
 * mCachedToken is set only after a successful token fetch.
 */
public final class FirebaseInstallationProvider {
    // Last token delivered by Firebase Installations.
    public String mCachedToken;

    public FirebaseInstallationProvider() {}
}
