package org.chromium.chrome.browser.adblock.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * What a routine needs: the profile database (null when it could not be opened) and the master
 * password, which the UI writes and the executor reads under mLock.
 */
public final class MigrationParams {
    public final Object mLock = new Object();
    public final SQLiteDatabase mDb;
    public final boolean mMasterPasswordRequired;
    public String mMasterPassword;

    public MigrationParams(SQLiteDatabase db, boolean masterPasswordRequired) {
        mDb = db;
        mMasterPasswordRequired = masterPasswordRequired;
    }
}
