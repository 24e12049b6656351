/*
 * Plays video from a MediaPlayer onto a TextureView and relays playback events to dialog bindings.
 * It listens to the texture view: when the texture becomes available it wraps it in a Surface and
 * attaches that to a player if one exists, and when the texture is destroyed it detaches and
 * releases it. On completion it hands the complete listener's views to stopPlayback and, when
 * repeat is on, schedules a restart after mDelay milliseconds. On prepare it enables the play
 * button.
 */
package org.chromium.chrome.browser.abp.base_ui.media;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;

import org.chromium.chrome.browser.abp.ntp_card.EmailRelayActivationDialogBindings;
import org.chromium.chrome.browser.abp.ntp_card.EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1;
import org.chromium.chrome.browser.abp.ntp_card.EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2;

public final class LocalMediaPlayer implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public final TextureView mTextureView;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main handler; it uses this single instance so that a pending restart can be
     * found and removed before it is rescheduled.
     */
    public final Runnable mRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Restart playback after the repeat delay
            if (mRepeat && mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
    };

    @Nullable
    public Surface mSurface;

    @Nullable
    public MediaPlayer mMediaPlayer;

    public boolean mRepeat;
    /**
     * Pause in milliseconds between the end of playback and the restart when mRepeat is set; 0
     * restarts on the next handler turn.
     */
    public long mDelay;

    @Nullable
    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda1 mLocalMediaPlayerPreparedListener;

    @Nullable
    public EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2 mLocalMediaPlayerCompleteListener;

    public LocalMediaPlayer(final TextureView textureView) {
        this.mTextureView = textureView;
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mLocalMediaPlayerCompleteListener != null) {
            final EmailRelayActivationDialogBindings$$ExternalSyntheticLambda2 listener = mLocalMediaPlayerCompleteListener;
            final View playButton = listener.mPlayButton;
            // Passes the listener's captured placeholder, play button, text view and player to the
            // static stopPlayback helper.
            EmailRelayActivationDialogBindings.stopPlayback(listener.mPlaceholder, playButton, listener.mNewFeatureTv, listener.mPlayer);
        }
        if (mRepeat) {
            final Handler handler = mHandler;
            final Runnable repeatRunnable = mRepeatRunnable;
            // Drops any earlier pending restart so only one is queued. For example, with mDelay
            // 1000, playback resumes one second after completion, unless mRepeat is false or the
            // player is null by then.
            handler.removeCallbacks(repeatRunnable);
            handler.postDelayed(repeatRunnable, mDelay);
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (mLocalMediaPlayerPreparedListener != null) {
            // The play button is enabled here only after the player reports that it is prepared.
            mLocalMediaPlayerPreparedListener.mPlayButton.setEnabled(true);
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps the texture each time it becomes available; if no player exists yet,
        // it waits in mSurface for later use.
        this.mSurface = new Surface(surfaceTexture);
        final MediaPlayer mediaPlayer = mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Assumes onSurfaceTextureAvailable ran first and set mSurface. The player is then
        // detached so it stops drawing to the released surface.
        mSurface.release();
        mSurface = null;
        final MediaPlayer mediaPlayer = mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        // The texture view releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
