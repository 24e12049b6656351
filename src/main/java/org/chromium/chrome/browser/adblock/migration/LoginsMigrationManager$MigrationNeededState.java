/*
 * Runs the logins migration, either on the caller's thread or on the manager's single-thread
 * executor. Both paths first mark the manager as migrating and then call migrateLogins. Success
 * moves the manager to completed. On failure, it moves to master-password-required when the params
 * say a password is needed, and back to migration-needed otherwise.
 */
package org.chromium.chrome.browser.adblock.migration;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager$LazyHolder;

public final class LoginsMigrationManager$MigrationNeededState extends LoginsMigrationManager$State {
    public final LoginsMigrationManager owner;

    public LoginsMigrationManager$MigrationNeededState(LoginsMigrationManager manager) {
        super(manager);
        this.owner = manager;
    }

    @Override
    public boolean migrateSync() {
        LoginsMigrationManager loginsMigrationManager = this.owner;
        // Setting the migrating state under the manager lock means any further migrate call made
        // through the current state only registers its listener while this run is in progress.
        synchronized (loginsMigrationManager.mLock) {
            loginsMigrationManager.mCurrentState = loginsMigrationManager.mMigratingState;
        }
        if (this.owner.migrateLogins()) {
            this.owner.switchToMigrationCompleted();
            return true;
        }
        MigrationParams migrationParams = this.owner.mMigrationParams;
        // Without a master password a failed sync run resets to needed, as the async path does.
        if (!migrationParams.mMasterPasswordRequired) {
            this.owner.switchToMigrationNeeded();
            return false;
        }
        this.owner.switchToMasterPasswordRequired();
        return false;
    }

    @Override
    public void migrateAsync(LoginsMigrationManager.MigrationListener listener) {
        super.migrateAsync(listener);
        LoginsMigrationManager loginsMigrationManager = this.owner;
        synchronized (loginsMigrationManager.mLock) {
            loginsMigrationManager.mCurrentState = loginsMigrationManager.mMigratingState;
        }
        // The work runs on the single executor thread, so this call returns at once and results
        // reach listeners only through the switch methods. If migration completes, the executor is
        // shut down from inside this task, and the task still runs to its end.
        this.owner.mExecutor.submit(() -> {
            LoginsMigrationManager manager = this.owner;
            if (manager.migrateLogins()) {
                manager.switchToMigrationCompleted();
                return;
            }
            MigrationParams migrationParams = manager.mMigrationParams;
            if (migrationParams.mMasterPasswordRequired) {
                manager.switchToMasterPasswordRequired();
            } else {
                // Unlike the sync path, a failure without a master password still sends every
                // listener to the next page before resetting to migration-needed, so a later
                // migrate can try again.
                manager.notifyListeners(LoginsMigrationManager$State::notifyPageFinished);
                manager.switchToMigrationNeeded();
            }
        });
    }

    @Override
    public void logMigrationResult() {
        AnalyticsManager$LazyHolder.sInstance.logEventWithBooleanParam("migration_login_not_completed",
                "master_password_required", this.owner.mMasterPasswordNeeded);
    }
}
