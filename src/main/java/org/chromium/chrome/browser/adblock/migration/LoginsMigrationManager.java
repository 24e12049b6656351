/*
 * Singleton that decides at construction whether the Gecko profile's saved logins still need
 * migrating, and then drives that migration through state objects. The public calls
 * setMasterPassword and migrate are forwarded to mCurrentState, and states move the manager on
 * through the switchTo methods, which notify the weakly held listeners. mLock guards both the
 * current state and the listener list; Java monitors are reentrant, so the switch methods can call
 * notifyListeners while already holding it. Once completed, the manager drops its executor, prefs,
 * params, routine and state objects.
 */
package org.chromium.chrome.browser.adblock.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager$LazyHolder;
import org.mozilla.gecko.NSSBridge;

import timber.log.Timber;

public class LoginsMigrationManager {
    /**
     * Set to true when the constructor finds a migration pending; nothing in this class resets it.
     */
    public static boolean sMigrationSession;

    /**
     * Uses a single thread, so queued async migration runs never overlap.
     */
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    public MigrationRoutine mRoutine;
    public SharedPreferences mSharedPrefs;
    /**
     * Never set in this class. When true, migrateLogins logs its own completed or not-completed
     * event.
     */
    public boolean mLogMigration;

    public final Object mLock = new Object();
    public MigrationParams mMigrationParams;
    public final List<WeakReference<MigrationListener>> mListeners = new ArrayList<>();
    /**
     * Result of the sample decryption in the constructor; it is kept for the analytics events.
     */
    public boolean mMasterPasswordNeeded;

    public LoginsMigrationManager$State mCurrentState;
    public LoginsMigrationManager$State mMigrationNeededState = new LoginsMigrationManager$MigrationNeededState(this);
    public LoginsMigrationManager$State mMasterPasswordRequiredState =
            new LoginsMigrationManager$MasterPasswordRequiredState(this);
    public LoginsMigrationManager$State mMigratingState = new MigratingState(this);
    public LoginsMigrationManager$State mMigrationCompletedState =
            new LoginsMigrationManager$MigrationCompletedState(this);

    /** Built on first use; the constructor reads the Gecko profile. */
    public static LoginsMigrationManager sInstance;

    /**
     * Synchronized so that concurrent first calls build only one manager and read the Gecko
     * profile only once.
     */
    public static synchronized LoginsMigrationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginsMigrationManager();
        }
        return sInstance;
    }

    public void setMasterPassword(String masterPassword) {
        mCurrentState.setMasterPassword(masterPassword);
    }

    public void migrate(MigrationListener listener) {
        // The result depends on the current state; for example, in master-password-required this
        // only replays the password error.
        mCurrentState.migrateAsync(listener);
    }

    public LoginsMigrationManager() {
        Context context = ContextUtils.getApplicationContext();
        mSharedPrefs = context.getSharedPreferences("abp_migration_shared_prefs", Context.MODE_PRIVATE);
        // Migration is pending only when the done flag was never written and a Mozilla directory
        // exists; if either condition fails, the manager goes straight to completed.
        boolean migrationRequired = !mSharedPrefs.getBoolean("abp_logins_migration", false)
                && GeckoProfileFileUtils.getMozillaDirectory(context) != null;
        if (migrationRequired) {
            sMigrationSession = true;
            SQLiteDatabase db = GeckoDbHelper.getDb(context, "signons.sqlite", 6);
            // A missing logins database is only logged, and MigrationParams still receives the
            // null db.
            if (db == null) {
                Timber.i("Failed to retrieve Logins DB.");
            }
            boolean masterPasswordNeeded = true;
            File profileDir = GeckoProfileFileUtils.getDefaultProfileDir(context);
            if (profileDir != null) {
                // Decrypting a sample value only fails with a password error when a master password is set.
                try {
                    NSSBridge.decrypt(context, profileDir.getAbsolutePath(),
                            "MEIEEPgAAAAAAAAAAAAAAAAAAAEwFAYIKoZIhvcNAwcECJ/u5yFJIp5ABBiNtrNfn6G+MIMY0WU4T2dm1Jk8rs5ptwQ=");
                    masterPasswordNeeded = false;
                } catch (Throwable t) {
                    // Any other error is reported and treated as no master password, so the first
                    // migrate attempts decryption without one.
                    if (!t.toString().contains("The security password entered is incorrect.")) {
                        AnalyticsManager$LazyHolder.sInstance.logException(t);
                        masterPasswordNeeded = false;
                    }
                }
            } else {
                // Without a profile directory the password check cannot run, so no master password
                // is assumed.
                masterPasswordNeeded = false;
            }
            mMasterPasswordNeeded = masterPasswordNeeded;
            mMigrationParams = new MigrationParams(db, masterPasswordNeeded);
            mRoutine = new LoginsRoutine("abp_logins_migration", mMigrationParams);
            if (mMasterPasswordNeeded) {
                Timber.i("Logins migration is needed. Master password is required.");
                switchToMasterPasswordRequired();
            } else {
                Timber.i("Logins migration is needed. No master password is required.");
                switchToMigrationNeeded();
            }
        } else {
            Timber.i("Logins migration is not needed.");
            switchToMigrationCompleted();
        }
    }

    public final boolean migrateLogins() {
        boolean migrationSuccess = false;
        try {
            Timber.i("Starting migration for " + mRoutine.mKey);
            String sectionName = "Migration of " + mRoutine.mKey;
            // trackExecution runs the routine's migrate and returns whether it succeeded. Only a
            // true result writes the done flag, so any manager built later skips migration.
            if (LogUtils.trackExecution(sectionName, mRoutine::migrate)) {
                mSharedPrefs.edit().putBoolean("abp_logins_migration", true).apply();
                if (mLogMigration) {
                    AnalyticsManager$LazyHolder.sInstance.logEventWithBooleanParam("migration_login_completed",
                            "master_password_required", mMasterPasswordNeeded);
                }
                migrationSuccess = true;
            }
        } catch (Throwable t) {
            Timber.e(t, "Error during migration for " + mRoutine.mKey);
        }
        if (!migrationSuccess && mLogMigration) {
            AnalyticsManager$LazyHolder.sInstance.logEventWithBooleanParam("migration_login_not_completed",
                    "master_password_required", mMasterPasswordNeeded);
        }
        return migrationSuccess;
    }

    public final void notifyListeners(Consumer<MigrationListener> notifier) {
        synchronized (mLock) {
            ListenerUtils.notifyWeakListeners(mListeners, notifier);
        }
    }

    public final void switchToMasterPasswordRequired() {
        synchronized (mLock) {
            mCurrentState = mMasterPasswordRequiredState;
            notifyListeners(LoginsMigrationManager$MasterPasswordRequiredState::notifyUi);
        }
    }

    public final void switchToMigrationCompleted() {
        synchronized (mLock) {
            mCurrentState = mMigrationCompletedState;
            notifyListeners(LoginsMigrationManager$State::notifyPageFinished);
            // Shutting down lets an already running task finish, such as the async migration that
            // called this. After the fields below are nulled, only the completed state held in
            // mCurrentState remains usable.
            mExecutor.shutdown();
            mExecutor = null;
            mSharedPrefs = null;
            mMigrationParams = null;
            mRoutine = null;
            mMigrationNeededState = null;
            mMasterPasswordRequiredState = null;
            mMigratingState = null;
            mMigrationCompletedState = null;
        }
    }

    public final void switchToMigrationNeeded() {
        synchronized (mLock) {
            // Listeners are not notified here; the UI learns of this state only through the next
            // migrate call.
            mCurrentState = mMigrationNeededState;
        }
    }

    /**
     * Current state while a run is in progress. Its migrate only registers the listener, and its
     * migrateSync returns false.
     */
    private static final class MigratingState extends LoginsMigrationManager$State {
        MigratingState(LoginsMigrationManager manager) {
            super(manager);
        }

        @Override
        public void logMigrationResult() {}
    }

    /**
     * Marker type only; each notifier casts the listener to the onboarding fragment type it
     * expects.
     */
    public interface MigrationListener {}
}
