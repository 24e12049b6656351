/*
 * Builds an intent that asks the system, through RoleManager, to let the calling app take the
 * browser role.
 */
package org.chromium.chrome.browser.abp.base.content;

import android.app.role.RoleManager;
import android.content.Intent;

public abstract class IntentUtils$$ExternalSyntheticApiModelOutline0 {
    public static Intent createBrowserRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent("android.app.role.BROWSER");
    }
}
