/*
 * Holds the behaviour shared by every migration state. migrate registers an optional listener
 * weakly under the manager lock, and migrateSync reports success only for the completed state.
 * setMasterPassword stores the password under the params lock without changing state. Subclasses
 * override the parts their stage needs and must supply logMigrationResult.
 */
package org.chromium.chrome.browser.adblock.migration;

import java.lang.ref.WeakReference;

import org.chromium.chrome.browser.adblock.onboarding.OnboardingPageBaseFragment;

public abstract class LoginsMigrationManager$State {
    public final LoginsMigrationManager owner;

    public LoginsMigrationManager$State(LoginsMigrationManager manager) {
        this.owner = manager;
    }

    public boolean migrateSync() {
        // Returns true only in the completed state, so the migrating state returns false while a
        // run is in progress.
        return this instanceof LoginsMigrationManager$MigrationCompletedState;
    }

    public void migrateAsync(LoginsMigrationManager.MigrationListener listener) {
        if (listener != null) {
            synchronized (this.owner.mLock) {
                // The listener is held weakly, so the manager does not keep a fragment alive after
                // the fragment is gone.
                this.owner.mListeners.add(new WeakReference<>(listener));
            }
        }
    }

    public boolean isMasterPasswordNeeded() {
        return this.owner.mMasterPasswordNeeded;
    }

    public void setMasterPassword(String masterPassword) {
        MigrationParams migrationParams = this.owner.mMigrationParams;
        synchronized (migrationParams.mLock) {
            migrationParams.mMasterPassword = masterPassword;
        }
    }

    public abstract void logMigrationResult();

    static void notifyPageFinished(LoginsMigrationManager.MigrationListener listener) {
        ((OnboardingPageBaseFragment) listener).goToNextPage();
    }
}
