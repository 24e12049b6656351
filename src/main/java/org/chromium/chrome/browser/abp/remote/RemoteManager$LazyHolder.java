/*
 * Builds the single shared RemoteManager once, when this class is first initialized.
 */
package org.chromium.chrome.browser.abp.remote;

public abstract class RemoteManager$LazyHolder {
    public static final RemoteManager sInstance;
    static {
        sInstance = new RemoteManager();
    }
}
