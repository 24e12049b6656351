/*
 * Final state, reached once logins are migrated or when no migration was needed. A master password
 * is never asked for and is ignored if given. migrate registers the listener and then sends every
 * registered listener to the next onboarding page.
 */
package org.chromium.chrome.browser.adblock.migration;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager$LazyHolder;

public final class LoginsMigrationManager$MigrationCompletedState extends LoginsMigrationManager$State {
    public final LoginsMigrationManager owner;

    public LoginsMigrationManager$MigrationCompletedState(LoginsMigrationManager manager) {
        super(manager);
        this.owner = manager;
    }

    @Override
    public boolean isMasterPasswordNeeded() {
        return false;
    }

    /**
     * Nothing is left to decrypt, so the password is dropped and the state stays the same.
     */
    @Override
    public void setMasterPassword(String masterPassword) {
    }

    @Override
    public void migrateAsync(LoginsMigrationManager.MigrationListener listener) {
        super.migrateAsync(listener);
        LoginsMigrationManager loginsMigrationManager = this.owner;
        loginsMigrationManager.notifyListeners(LoginsMigrationManager$State::notifyPageFinished);
    }

    @Override
    public void logMigrationResult() {
        AnalyticsManager$LazyHolder.sInstance.logEventWithBooleanParam("migration_login_completed",
                "master_password_required", this.owner.mMasterPasswordNeeded);
    }
}
