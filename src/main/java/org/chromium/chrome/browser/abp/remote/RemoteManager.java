package org.chromium.chrome.browser.abp.remote;

// Holds the remote service providers; the shared instance is RemoteManager$LazyHolder.sInstance.
public final class RemoteManager {
    /**
     * No constructor sets these fields, so each stays null until assigned.
     */
    public FirebaseInstallationProvider mInstallationProvider;
    public UuidAuthProvider mAuthProvider;
    public FirebaseAppConfigProvider mConfigProvider;
    public CombinedStorageProvider mStorageProvider;
}
