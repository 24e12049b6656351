package org.chromium.chrome.browser.abp.remote;

// Fields whose value the server fills in at write time.
public enum RemoteObject$SpecialField {
    TIMESTAMP
}
