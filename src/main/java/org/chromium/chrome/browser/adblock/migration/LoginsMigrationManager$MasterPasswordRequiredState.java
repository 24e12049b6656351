/*
 * Represents the stage where the stored logins need a master password that has not yet been given
 * or was rejected. A password given here is stored in the shared MigrationParams, and the manager
 * moves to migration-needed, so the UI must call setMasterPassword before migrate for a retry to
 * run. Calling migrate in this state only registers the listener and replays the password error on
 * every registered listener.
 */
package org.chromium.chrome.browser.adblock.migration;

import android.view.animation.AnimationUtils;

import gen.base_module.R;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager$LazyHolder;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingPageTextInputFragment;

public final class LoginsMigrationManager$MasterPasswordRequiredState extends LoginsMigrationManager$State {
    /**
     * Refers to the same manager as the inherited owner field; both are set from the one
     * constructor argument.
     */
    public final LoginsMigrationManager owner;

    public LoginsMigrationManager$MasterPasswordRequiredState(LoginsMigrationManager manager) {
        super(manager);
        this.owner = manager;
    }

    @Override
    public boolean isMasterPasswordNeeded() {
        return true;
    }

    @Override
    public void setMasterPassword(String masterPassword) {
        MigrationParams migrationParams = super.owner.mMigrationParams;
        synchronized (migrationParams.mLock) {
            migrationParams.mMasterPassword = masterPassword;
        }
        // Switching state is what lets the next migrate call run decryption again, now with the
        // stored password.
        this.owner.switchToMigrationNeeded();
    }

    @Override
    public void migrateAsync(LoginsMigrationManager.MigrationListener listener) {
        super.migrateAsync(listener);
        LoginsMigrationManager loginsMigrationManager = this.owner;
        loginsMigrationManager.notifyListeners(LoginsMigrationManager$MasterPasswordRequiredState::notifyUi);
    }

    @Override
    public void logMigrationResult() {
        AnalyticsManager$LazyHolder.sInstance.logEventWithBooleanParam("migration_login_not_completed",
                "master_password_required", this.owner.mMasterPasswordNeeded);
    }

    static void notifyUi(LoginsMigrationManager.MigrationListener listener) {
        // Because of this cast, every listener registered when this runs must be an
        // OnboardingPageTextInputFragment, or a ClassCastException is thrown.
        OnboardingPageTextInputFragment fragment = (OnboardingPageTextInputFragment) listener;
        fragment.mPasswordTextInputEditText.startAnimation(
                AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.abp_onboarding_shake));
        fragment.mButton.setText(R.string.abp_onboarding_page_migration_button);
        fragment.mPasswordTextInputLayout.setError(
                fragment.getText(R.string.abp_onboarding_page_migration_password_error));
    }
}
