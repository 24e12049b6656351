package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

/**
 * Prepared listener of the tutorial player: LocalMediaPlayer enables the play button f$0.
 */
public final class EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1 {
    public final View f$0;

    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1(View playButton) {
        f$0 = playButton;
    }
}
