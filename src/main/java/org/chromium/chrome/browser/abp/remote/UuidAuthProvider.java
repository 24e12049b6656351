package org.chromium.chrome.browser.abp.remote;

import java.util.UUID;

// Authenticates by a random id; mUuid is created by the first caller that needs it.
public final class UuidAuthProvider {
    public UUID mUuid;
}
