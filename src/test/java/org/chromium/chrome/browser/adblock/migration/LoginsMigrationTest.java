package org.chromium.chrome.browser.adblock.migration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.ViewModelProvider;

import J.N;

import org.chromium.chrome.browser.abp.onboarding.OnboardingActivity;
import org.chromium.chrome.browser.abp.onboarding.OnboardingViewModel;
import org.chromium.chrome.browser.abp.onboarding.PageInfo$MasterPassword;
import org.chromium.chrome.browser.adblock.migration.ini.INIParser;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingPageTextInputFragment;
import org.galvovo.browser.beta.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginsMigrationTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final File mMozilla = new File(mContext.getFilesDir(), "mozilla");
    private OnboardingActivity mActivity;
    private OnboardingViewModel mModel;

    // The manager is a singleton: no test starts or leaves one behind.
    @Before
    @After
    public void reset() {
        LoginsMigrationManager.sInstance = null;
        N.sStoredPasswords.clear();
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static String enc(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static void row(SQLiteDatabase db, String url, String user, String pass, String userField) {
        ContentValues values = new ContentValues();
        values.put("formSubmitURL", url);
        values.put("encryptedUsername", user == null ? null : enc(user));
        values.put("encryptedPassword", pass == null ? null : enc(pass));
        values.put("usernameField", userField);
        values.put("passwordField", "pass");
        db.insert("moz_logins", null, values);
    }

    /** A Gecko profile in the stand-in's format, with one complete login. */
    private File makeProfile(String masterPassword) throws IOException {
        write(new File(mMozilla, "profiles.ini"),
                "[General]\nStartWithLastProfile=1\n\n[Profile0]\nName=default\nIsRelative=1\n"
                        + "Path=Profiles/abc.default\nDefault=1\n");
        File profile = new File(mMozilla, "Profiles/abc.default");
        profile.mkdirs();
        if (masterPassword != null) write(new File(profile, "master-password"), masterPassword);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(profile, "signons.sqlite"), null);
        db.execSQL("CREATE TABLE moz_logins (formSubmitURL TEXT, encryptedUsername TEXT,"
                + " encryptedPassword TEXT, usernameField TEXT, passwordField TEXT)");
        row(db, "https://mail.example", "alice", "pw1", "user");
        db.close();
        return profile;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // The migration runs on its executor and hands over on the main thread.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void startOnboarding() {
        mActivity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        mModel = new ViewModelProvider(mActivity).get(OnboardingViewModel.class);
        idle();
    }

    private OnboardingPageTextInputFragment openPasswordPage() {
        startOnboarding();
        assertTrue(((List) mModel.mPages.getValue()).get(1) instanceof PageInfo$MasterPassword);
        mActivity.findViewById(R.id.abp_onboarding_next_button).performClick();
        idle();
        assertEquals(1, mModel.getCurrentPageIndex());
        return (OnboardingPageTextInputFragment)
                mActivity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private static void submit(OnboardingPageTextInputFragment page, String password) {
        page.mPasswordTextInputEditText.setText(password);
        assertTrue(page.mButton.isEnabled());
        page.mButton.performClick();
        assertEquals(page.getString(R.string.abp_onboarding_page_migration_button_decrypting),
                page.mButton.getText().toString());
    }

    @Test
    public void masterPasswordPageImportsLoginsWithTheRightPassword() throws Exception {
        makeProfile("secret");
        OnboardingPageTextInputFragment page = openPasswordPage();

        submit(page, "wrong");
        waitFor(() -> page.mPasswordTextInputLayout.getError() != null);
        assertEquals(page.getString(R.string.abp_onboarding_page_migration_password_error),
                page.mPasswordTextInputLayout.getError().toString());
        assertEquals(page.getString(R.string.abp_onboarding_page_migration_button),
                page.mButton.getText().toString());
        assertTrue(N.sStoredPasswords.isEmpty());
        assertEquals(1, mModel.getCurrentPageIndex());

        submit(page, "secret");
        waitFor(() -> mModel.getCurrentPageIndex() != 1);
        idle();
        // Registered twice (one per attempt), the page still moves the onboarding on by one.
        assertEquals(2, mModel.getCurrentPageIndex());
        assertEquals(1, N.sStoredPasswords.size());
        assertArrayEquals(new String[] {"https://mail.example", "alice", "pw1", "user", "pass"},
                N.sStoredPasswords.get(0));
        assertTrue(mContext.getSharedPreferences("abp_migration_shared_prefs", 0)
                .getBoolean("abp_logins_migration", false));
    }

    @Test
    public void skipAsksForConfirmationAndMovesOn() throws Exception {
        makeProfile("secret");
        OnboardingPageTextInputFragment page = openPasswordPage();

        page.mSkipTextView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, mModel.getCurrentPageIndex());

        page.mSkipTextView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, mModel.getCurrentPageIndex());
        assertTrue(N.sStoredPasswords.isEmpty());
    }

    @Test
    public void withoutMasterPasswordOnboardingImportsOnlyCompleteRows() throws Exception {
        File profile = makeProfile(null);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                new File(profile, "signons.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        row(db, null, "bob", "pw2", "user");
        row(db, "https://a.example", null, "pw3", "user");
        row(db, "https://b.example", "carol", null, "user");
        row(db, "https://c.example", "dave", "pw4", null);
        db.close();

        startOnboarding();
        waitFor(() -> mContext.getSharedPreferences("abp_migration_shared_prefs", 0)
                .getBoolean("abp_logins_migration", false));
        for (Object info : (List) mModel.mPages.getValue()) {
            assertFalse(info instanceof PageInfo$MasterPassword);
        }
        assertEquals(2, N.sStoredPasswords.size());
        assertArrayEquals(new String[] {"https://mail.example", "alice", "pw1", "user", "pass"},
                N.sStoredPasswords.get(0));
        assertArrayEquals(new String[] {"https://c.example", "dave", "pw4", null, "pass"},
                N.sStoredPasswords.get(1));
    }

    @Test
    public void withoutGeckoProfileNoMigrationIsNeeded() {
        startOnboarding();
        for (Object info : (List) mModel.mPages.getValue()) {
            assertFalse(info instanceof PageInfo$MasterPassword);
        }
        assertTrue(LoginsMigrationManager.getInstance().mCurrentState
                instanceof LoginsMigrationManager$MigrationCompletedState);
    }

    @Test
    public void iniParsingAndProfilePaths() throws Exception {
        File ini = new File(mMozilla, "profiles.ini");
        write(ini, "; comment\nTopLevel = yes\n\n[General]\nStartWithLastProfile=1\n"
                + "[Profile0]\n  Name = default  \nPath=a=b\nDefault=1\n");
        INIParser parser = new INIParser(ini);
        assertNull(parser.getSections());
        parser.parse();
        assertEquals("yes", parser.getProperties().get("TopLevel"));
        assertEquals(2, parser.getSections().size());
        assertEquals(1, parser.getSections().get("General").getIntProperty("StartWithLastProfile"));
        var section = parser.getSections().get("Profile0");
        assertEquals("default", section.getStringProperty("Name"));
        assertNull(section.getStringProperty("Path")); // more than one '=': ignored
        assertEquals(-1, section.getIntProperty("IsRelative"));
        // The default profile has no Path.
        assertNull(GeckoProfileFileUtils.getDefaultProfileDir(mContext));

        write(ini, "[Profile1]\nPath=Profiles/x.default\nIsRelative=1\n"
                + "[Profile0]\nPath=Profiles/y.default\nIsRelative=1\nDefault=1\n");
        assertEquals(new File(mMozilla, "Profiles/y.default"),
                GeckoProfileFileUtils.getDefaultProfileDir(mContext));

        write(ini, "[Profile0]\nPath=/data/gecko/z.default\nIsRelative=0\nDefault=1\n");
        assertEquals(new File("/data/gecko/z.default"),
                GeckoProfileFileUtils.getDefaultProfileDir(mContext));
    }
}
