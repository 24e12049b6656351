/*
 * Migrates saved Gecko logins as a DbUiRoutine under the key the manager passes in. It queries
 * moz_logins for complete rows and decrypts each row's username and password through NSSBridge,
 * using the default profile directory. When MigrationParams says a master password is required,
 * that password is used for decryption. migrateOnUi then passes each decrypted item to native
 * calls together with a PasswordUIView handle, sends success and releases the handle.
 */
package org.chromium.chrome.browser.adblock.migration;

import J.N;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.password_manager.settings.PasswordManagerHandler;
import org.chromium.chrome.browser.password_manager.settings.PasswordUIView;
import org.mozilla.gecko.NSSBridge;

import timber.log.Timber;

public final class LoginsRoutine extends DbUiRoutine {
    /**
     * PasswordUIView needs an observer; this one ignores both list counts.
     */
    public final PasswordManagerHandler.PasswordListObserver mEmptyObserver = new EmptyObserver();

    public LoginsRoutine(String key, MigrationParams params) {
        super(key, params);
    }

    private static final class EmptyObserver implements PasswordManagerHandler.PasswordListObserver {
        private EmptyObserver() {
        }

        @Override
        public void passwordListAvailable(int count) {
        }

        @Override
        public void passwordExceptionListAvailable(int count) {
        }
    }

    @Override
    public Cursor createQueryCursor(SQLiteDatabase db) {
        // The SQL filters out rows missing a URL, an encrypted username or an encrypted password;
        // the two field-name columns may still be null.
        return db.query("moz_logins", new String[]{"formSubmitURL", "encryptedUsername", "encryptedPassword", "usernameField", "passwordField"}, "formSubmitURL IS NOT NULL AND encryptedUsername IS NOT NULL AND encryptedPassword IS NOT NULL", null, null, null, null);
    }

    @Override
    public List<LoginItem> loadItemsFromCursor(Cursor cursor) {
        int urlIndex = cursor.getColumnIndex("formSubmitURL");
        int usernameIndex = cursor.getColumnIndex("encryptedUsername");
        int passwordIndex = cursor.getColumnIndex("encryptedPassword");
        int usernameFieldIndex = cursor.getColumnIndex("usernameField");
        int passwordFieldIndex = cursor.getColumnIndex("passwordField");
        // getColumnIndex returns -1 for a missing column, so a table lacking any of the five
        // columns yields null instead of items.
        if (urlIndex < 0 || usernameIndex < 0 || passwordIndex < 0 || usernameFieldIndex < 0 || passwordFieldIndex < 0) {
            return null;
        }
        List<LoginItem> result = new ArrayList<>();
        // All rows are read while still encrypted, before any decryption starts.
        while (cursor.moveToNext()) {
            result.add(new LoginItem(cursor.getString(urlIndex), cursor.getString(usernameIndex), cursor.getString(passwordIndex), cursor.getString(usernameFieldIndex), cursor.getString(passwordFieldIndex)));
        }
        MigrationParams params = this.mParams;
        synchronized (params.mLock) {
        }
        List<LoginItem> decryptedItems = null;
        Context context = ContextUtils.getApplicationContext();
        File profileDir = GeckoProfileFileUtils.getDefaultProfileDir(context);
        // Without a profile directory nothing can be decrypted, and the method falls through to
        // return null.
        if (profileDir != null) {
            String profileDirPath = profileDir.getAbsolutePath();
            List<LoginItem> decryptedItems2 = new ArrayList<>();
            Iterator<LoginItem> it = result.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return decryptedItems2;
                }
                LoginItem item = it.next();
                try {
                    String decryptedUsername;
                    String decryptedPassword;
                    if (this.mParams.mMasterPasswordRequired) {
                        MigrationParams migrationParams = this.mParams;
                        String masterPassword;
                        // The password is read under the params lock because setMasterPassword may
                        // write it from another thread.
                        synchronized (migrationParams.mLock) {
                            masterPassword = migrationParams.mMasterPassword;
                        }
                        NSSBridge.init(context);
                        decryptedUsername = NSSBridge.nativeDecryptPwd(profileDirPath, item.username, masterPassword);
                        MigrationParams migrationParams2 = this.mParams;
                        String masterPassword2;
                        synchronized (migrationParams2.mLock) {
                            masterPassword2 = migrationParams2.mMasterPassword;
                        }
                        NSSBridge.init(context);
                        decryptedPassword = NSSBridge.nativeDecryptPwd(profileDirPath, item.password, masterPassword2);
                    } else {
                        // Without a master password, the same decrypt call as the manager's sample
                        // check is used.
                        decryptedUsername = NSSBridge.decrypt(context, profileDirPath, item.username);
                        decryptedPassword = NSSBridge.decrypt(context, profileDirPath, item.password);
                    }
                    decryptedItems2.add(new LoginItem(item.url, decryptedUsername, decryptedPassword, item.usernameField, item.passwordField));
                } catch (Throwable e) {
                    // A wrong master password is expected and not logged, but any other failure is
                    // logged. Either way the loop stops and null is returned, so one bad row
                    // discards the whole batch. For example, with three rows where the second
                    // fails, no items are returned.
                    if (this.mParams.mMasterPasswordRequired && e.toString().contains("The security password entered is incorrect.")) {
                        synchronized (this.mParams.mLock) {
                        }
                    } else {
                        Timber.e(e, "Failed to decrypt logins.");
                    }
                    break;
                }
            }
        }
        // decryptedItems is never assigned, so this path always returns null.
        return decryptedItems;
    }

    @Override
    public void migrateOnUi(Collection items) {
        PasswordUIView passwordUiView = new PasswordUIView(this.mEmptyObserver);
        // This cast requires items to be a List of LoginItem, such as the one built by
        // loadItemsFromCursor.
        for (LoginItem item : (List<LoginItem>) items) {
            String url = item.url;
            N.MpYYz2b3(passwordUiView.mNativePasswordUIViewAndroid, url, item.username, item.password, item.usernameField, item.passwordField);
        }
        // Success is sent after every item has been passed on, and before the native handle is
        // released.
        sendSuccess();
        long nativePasswordUiView = passwordUiView.mNativePasswordUIViewAndroid;
        // A zero handle means there is nothing to release. The handle is cleared after being
        // passed to N.MFhG46xL, so the view no longer holds it.
        if (nativePasswordUiView != 0L) {
            N.MFhG46xL(nativePasswordUiView, passwordUiView);
            passwordUiView.mNativePasswordUIViewAndroid = 0L;
        }
    }

    /**
     * Holds one login's fields: encrypted as read from the cursor, or decrypted after NSSBridge.
     * The URL and field names are copied unchanged.
     */
    private static final class LoginItem {
        final String password;
        final String url;
        final String username;
        final String usernameField;
        private final String passwordField;

        LoginItem(String url, String username, String password, String usernameField, String passwordField) {
            this.url = url;
            this.username = username;
            this.password = password;
            this.usernameField = usernameField;
            this.passwordField = passwordField;
        }
    }
}
