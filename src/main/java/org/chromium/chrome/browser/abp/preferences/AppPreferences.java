package org.chromium.chrome.browser.abp.preferences;

public interface AppPreferences {
}
