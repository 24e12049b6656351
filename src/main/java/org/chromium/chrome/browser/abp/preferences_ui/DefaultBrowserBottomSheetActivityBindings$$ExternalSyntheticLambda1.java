package org.chromium.chrome.browser.abp.preferences_ui;

import android.media.MediaPlayer;

/**
 * Loops the sheet's tutorial video once it is prepared.
 */
public final class DefaultBrowserBottomSheetActivityBindings$$ExternalSyntheticLambda1
        implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
