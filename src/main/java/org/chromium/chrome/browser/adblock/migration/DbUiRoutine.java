package org.chromium.chrome.browser.adblock.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

/**
 * Reads items from the profile database in the background, then hands them over on the UI thread.
 * migrate() reports success only after migrateOnUi has called sendSuccess().
 */
public abstract class DbUiRoutine extends MigrationRoutine {
    public boolean mSuccess;

    public DbUiRoutine(String key, MigrationParams params) {
        super(key, params);
    }

    public abstract Cursor createQueryCursor(SQLiteDatabase db);

    /** Returns null when the items cannot be read; nothing is migrated then. */
    public abstract Collection loadItemsFromCursor(Cursor cursor);

    public abstract void migrateOnUi(Collection items);

    @Override
    public boolean migrate() {
        SQLiteDatabase db = mParams.mDb;
        if (db == null) {
            return false;
        }
        Collection items;
        try (Cursor cursor = createQueryCursor(db)) {
            items = loadItemsFromCursor(cursor);
        }
        if (items == null) {
            return false;
        }
        postMigrateOnUi(() -> migrateOnUi(items));
        return mSuccess;
    }

    public void sendSuccess() {
        mSuccess = true;
        mLock.open();
    }
}
