package org.chromium.chrome.browser.abp.ntp_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;
import org.chromium.chrome.browser.settings.CrumbsSettingsActivity;
import org.galvovo.browser.beta.R;
import org.gardavia.CrumbsAndroid;
import org.gardavia.javascript.EmailRelayAccountJsInterface;
import org.gardavia.models.CrumbsEmail;
import org.gardavia.service.EmailRelayService;
import org.gardavia.ui.CrumbsSettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CrumbsDialogsTest extends NtpCardHostTestBase {
    private AlertDialog tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void crumbsDialogEnableTurnsCrumbsOnAndOpensPrivacySettings() throws Exception {
        open();
        AlertDialog dialog = tap(holder(NtpCardAdapter$CrumbsActivationViewHolder.class).activateButton);
        TextView description = dialog.findViewById(R.id.abp_crumbs_activation_dialog_description);
        Spanned text = (Spanned) description.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(description);
        assertEquals(Uri.parse(mActivity.getString(R.string.crumbs_info_page)), nextStarted().getData());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CrumbsAndroid crumbs = CrumbsAndroid.get();
        assertTrue(crumbs.privacy.getSettings().getEnabled() && crumbs.interests.getSettings().getEnabled());
        Intent settings = nextStarted();
        assertEquals(CrumbsSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(R.id.crumbs_privacy, settings.getIntExtra(CrumbsSettingsFragment.ARG_SECTION_ID, 0));
        settle();
        assertNull(holder(NtpCardAdapter$CrumbsActivationViewHolder.class));
    }

    @Test
    public void crumbsDialogDisableTurnsCrumbsOffAndKeepsCard() throws Exception {
        CrumbsAndroid.get().interests.editSettings().enable(true).apply();
        open();
        tap(holder(NtpCardAdapter$CrumbsActivationViewHolder.class).activateButton)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CrumbsAndroid.get().interests.getSettings().getEnabled());
        assertNull(nextStarted());
        settle();
        assertNotNull(holder(NtpCardAdapter$CrumbsActivationViewHolder.class));
    }

    @Test
    public void emailRelayDialogPlaysTutorialThenEnablesRelay() throws Exception {
        CrumbsHooksImpl.configureCrumbs(true, true);
        prefs().edit().putLong("abp_crumbs_email_relay_first_check_date",
                System.currentTimeMillis() - Duration.ofDays(31).toMillis()).commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(String.format("android.resource://%s/%s",
                RuntimeEnvironment.getApplication().getPackageName(), R.raw.email_relay_tut)), new ShadowMediaPlayer.MediaInfo(1000, 500));
        open();
        AlertDialog dialog = tap(holder(NtpCardAdapter$EmailRelayCardViewHolder.class).moreButton);
        View play = dialog.findViewById(R.id.abp_email_relay_video_play_bt);
        View placeholder = dialog.findViewById(R.id.abp_email_relay_video_placeholder_iv);
        assertFalse(play.isEnabled()); // not prepared yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(play.isEnabled());
        play.performClick();
        assertEquals(View.GONE, placeholder.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // plays to its end
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CrumbsAndroid.get().emailRelay.getSettings().getEnabled());
        assertFalse(prefs().getBoolean("abp_email_relay_card_visible", true));
        assertEquals(R.id.crumbs_email_relay,
                nextStarted().getIntExtra(CrumbsSettingsFragment.ARG_SECTION_ID, 0));
    }

    @Test
    public void refreshAliasesFromPageGetsAliasesFromRelayOrLogsFailure() throws Exception {
        EmailRelayService service = CrumbsAndroid.get().emailRelay.service;
        service.mEmails.add(new CrumbsEmail("alias1@relay.example", Collections.singleton("a.example")));
        service.mEmails.add(new CrumbsEmail("alias2@relay.example", Collections.emptySet()));
        new EmailRelayAccountJsInterface().refreshAliases();
        assertEquals(Arrays.asList("alias1@relay.example", "alias2@relay.example"),
                CrumbsAndroid.get().emailRelay.getAliases());
        ShadowLog.LogItem refreshed = ShadowLog.getLogsForTag("CrumbsRelayAccountInterface").get(0);
        assertEquals("aliases have been refreshed", refreshed.msg);

        service.mReachable = false;
        new EmailRelayAccountJsInterface().refreshAliases();
        ShadowLog.LogItem failed = ShadowLog.getLogsForTag("CrumbsRelayAccountInterface").get(1);
        assertEquals(Log.WARN, failed.type);
        assertEquals("aliases can't be refreshed", failed.msg);
        assertEquals("Email relay service unreachable", failed.throwable.getMessage());
    }
}
