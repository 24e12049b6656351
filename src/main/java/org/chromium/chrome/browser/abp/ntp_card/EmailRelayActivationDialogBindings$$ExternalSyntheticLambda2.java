package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import org.chromium.chrome.browser.abp.base_ui.media.LocalMediaPlayer;

/**
 * Completion listener of the tutorial player: LocalMediaPlayer passes its fields to
 * EmailRelayActivationDialogBindings.stopPlayback.
 */
public final class EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2 {
    public final View f$0;
    public final View f$1;
    public final View f$2;
    public final LocalMediaPlayer f$3;

    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2(View placeholder,
            View playButton, View newFeatureTv, LocalMediaPlayer player) {
        f$0 = placeholder;
        f$1 = playButton;
        f$2 = newFeatureTv;
        f$3 = player;
    }
}
