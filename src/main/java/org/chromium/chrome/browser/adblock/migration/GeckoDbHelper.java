/*
 * Opens a database file from the default Gecko profile directory for reading. The schema hooks are
 * empty, so the helper never creates or changes tables.
 */
package org.chromium.chrome.browser.adblock.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.io.File;

import timber.log.Timber;

public final class GeckoDbHelper extends SQLiteOpenHelper {

    public GeckoDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Nullable
    public static SQLiteDatabase getDb(Context context, String name, int version) {
        var geckoProfile = GeckoProfileFileUtils.getDefaultProfileDir(context);
        var dbFile = geckoProfile != null ? new File(geckoProfile, name) : null;
        // A null path here means there is no profile directory or no such file, and no new
        // database is created in that case.
        var dbPath = (dbFile != null && dbFile.exists()) ? dbFile.getAbsolutePath() : null;

        if (dbPath != null) {
            try {
                var dbHelper = new GeckoDbHelper(context, dbPath, version);
                return dbHelper.getReadableDatabase();
            } catch (Throwable t) {
                Timber.e(t, "Failed to open db " + name + " with version " + version);
            }
        }

        return null;
    }
}
