package org.chromium.chrome.browser.abp.ntp_card;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.Nullable;

import org.chromium.chrome.browser.abp.base_ui.media.LocalMediaPlayer;

/**
 * Playback helpers of EmailRelayActivationDialogFragment.
 */
public final class EmailRelayActivationDialogBindings {
    /**
     * Pauses the video if it plays and shows the placeholder, play button and label again.
     */
    public static void stopPlayback(View placeholder, View playButton, @Nullable View newFeatureTv,
            LocalMediaPlayer player) {
        MediaPlayer mediaPlayer = player.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        placeholder.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        if (newFeatureTv != null) newFeatureTv.setVisibility(View.VISIBLE);
    }
}
