package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import org.chromium.chrome.browser.abp.base_ui.media.LocalMediaPlayer;

/**
 * Completion listener of the tutorial player: LocalMediaPlayer passes its fields to
 * EmailRelayActivationDialogBindings.stopPlayback.
 */
public final class EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2 {
    public final View mPlaceholder;
    public final View mPlayButton;
    public final View mNewFeatureTv;
    public final LocalMediaPlayer mPlayer;

    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2(View placeholder,
            View playButton, View newFeatureTv, LocalMediaPlayer player) {
        mPlaceholder = placeholder;
        mPlayButton = playButton;
        mNewFeatureTv = newFeatureTv;
        mPlayer = player;
    }
}
