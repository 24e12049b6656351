/*
 * Shows the Email Relay activation dialog with a tutorial video played through a LocalMediaPlayer
 * on a TextureView. A lifecycle observer prepares the player on start and stops playback on stop,
 * while the play button starts the prepared player and hides the placeholder overlays. Enabling
 * turns on Email Relay, updates an app preference and opens Crumbs settings at the Email Relay
 * section. A configuration change swaps in a fresh instance.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base_ui.media.LocalMediaPlayer;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;
import org.gardavia.CrumbsAndroid;
import org.gardavia.presenter.EmailRelayPresenter;

public final class EmailRelayActivationDialogFragment extends AppCompatDialogFragment {

    /**
     * Rebuilds the dialog so its layout and full-screen sizing follow the new orientation or
     * screen size.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Replace this dialog with a new one in a single transaction.
        FragmentTransaction transaction = getParentFragmentManager()
                .beginTransaction()
                .remove(this);
        // Sharing one transaction removes the old dialog and adds the new one together under the
        // same tag.
        new EmailRelayActivationDialogFragment()
                .show(transaction, "EmailRelayActivationDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        new ViewModelProvider(EmailRelayActivationDialogFragment.this).get(EmailRelayActivationViewModel.class);

        final Context context = requireContext();
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(context, R.style.RoundShapeAlertDialogTheme);

        View layout = LayoutInflater.from(getContext()).inflate(
                R.layout.abp_email_relay_activation_dialog, null, false);

        TextureView videoView = layout.findViewById(R.id.abp_email_relay_video_view);
        View screenPlaceholderIv = layout.findViewById(R.id.abp_email_relay_video_placeholder_iv);
        View newFeatureTv = layout.findViewById(R.id.abp_email_relay_dialog_new_feature_tv);
        View playVideoBt = layout.findViewById(R.id.abp_email_relay_video_play_bt);

        // The player is tied to the video view; its MediaPlayer is created later, on ON_START.
        LocalMediaPlayer localMediaPlayer = new LocalMediaPlayer(videoView);
        playVideoBt.setOnClickListener(view -> {
            screenPlaceholderIv.setVisibility(View.GONE);
            playVideoBt.setVisibility(View.GONE);
            if (newFeatureTv != null) newFeatureTv.setVisibility(View.GONE);
            // The MediaPlayer exists only after ON_START found a TextureView, so a tap before that
            // does nothing.
            MediaPlayer mediaPlayer = localMediaPlayer.mMediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        });
        // Starts disabled; the prepared listener receives this button, and the completion listener
        // receives the overlays and player.
        playVideoBt.setEnabled(false);

        localMediaPlayer.mLocalMediaPlayerPreparedListener = new EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1(playVideoBt);
        localMediaPlayer.mLocalMediaPlayerCompleteListener = new EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2(
                        screenPlaceholderIv, playVideoBt, newFeatureTv, localMediaPlayer);

        // Playback follows the fragment lifecycle, so the video is prepared each time the dialog
        // becomes visible.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    // Builds an android.resource URI from the package name and the raw resource id
                    // of the tutorial video.
                    Uri videoUri = Uri.parse(String.format("android.resource://%s/%s",
                            screenPlaceholderIv.getContext().getPackageName(),
                            R.raw.email_relay_tut));
                    localMediaPlayer.mRepeat = false;
                    localMediaPlayer.mDelay = 0L;
                    TextureView textureView = localMediaPlayer.mTextureView;
                    if (textureView != null) {
                        // A new MediaPlayer is created on every ON_START, with the helper itself
                        // as the prepared and completion listener.
                        localMediaPlayer.mMediaPlayer = new MediaPlayer();
                        localMediaPlayer.mMediaPlayer.setOnPreparedListener(localMediaPlayer);
                        localMediaPlayer.mMediaPlayer.setOnCompletionListener(localMediaPlayer);
                        localMediaPlayer.mMediaPlayer.setSurface(localMediaPlayer.mSurface);
                        try {
                            localMediaPlayer.mMediaPlayer.setDataSource(textureView.getContext(), videoUri);
                            // prepareAsync returns at once, and readiness arrives through the
                            // prepared listener; an IOException from setDataSource is only
                            // printed, leaving the player unprepared.
                            localMediaPlayer.mMediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // The observer removes itself after stopping, so the ON_DESTROY branch runs
                    // only if ON_STOP was not delivered first.
                    EmailRelayActivationDialogBindings.stopPlayback(screenPlaceholderIv, playVideoBt, newFeatureTv, localMediaPlayer);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    TextureView textureView = localMediaPlayer.mTextureView;
                    if (textureView != null) {
                        textureView.setSurfaceTextureListener(null);
                    }
                }
            }
        });

        builder.setView(layout);
        builder.setNegativeButton(R.string.crumbs_email_relay_dapp_conflict_msg_button_ok,
                (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton(R.string.massage_crumbs_email_dialog_enable,
                (dialogInterface, i) -> {
                    // Uses the builder's themed context, because the dialog is dismissed right
                    // after settings launch.
                    Context dialogContext = builder.getContext();
                    EmailRelayPresenter.Editor editor = CrumbsAndroid.get().emailRelay.editSettings();
                    editor.enable(true);
                    editor.apply();
                    // Email Relay is enabled first through the presenter editor, whose changes
                    // take effect on apply, before the app preference is updated.
                    PreferencesManager.preferences().editValue(
                            new AppSharedPreferences$$ExternalSyntheticLambda0(1, false));
                    CrumbsHooksImpl.launchCrumbsSettings(dialogContext, R.id.crumbs_email_relay);
                    dialogInterface.dismiss();
                });
        AlertDialog alertDialog = builder.create();

        // Fill the whole window on small screens in landscape.
        Configuration configuration = alertDialog.getContext().getResources().getConfiguration();
        // Below 600dp smallest width in landscape, the dialog fills the window, for example on a
        // phone turned sideways.
        if (configuration.smallestScreenWidthDp < 600
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            alertDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return alertDialog;
    }
}
