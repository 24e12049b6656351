package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

/**
 * Prepared listener of the tutorial player: LocalMediaPlayer enables the play button.
 */
public final class EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1 {
    public final View mPlayButton;

    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1(View playButton) {
        mPlayButton = playButton;
    }
}
