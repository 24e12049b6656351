/*
 * Immutable pair of a remote config key and the value that was read for it.
 */
package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;

public final class RemoteConfig {
    public final Object mValue;
    public final String mKey;

    public RemoteConfig(@NonNull Object value, @NonNull String key) {
        mKey = key;
        mValue = value;
    }
}
