package org.chromium.chrome.browser.adblock;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.chromium.components.adblock.AdblockEngine;

/**
 * The project's glue to the ad-blocking engine: starts it, keeps whether it is ready and tells the
 * state listeners on the main thread. A listener is dropped once it has been told the engine is
 * ready.
 */
public final class AdblockInitializer {
    public final List<Consumer<Boolean>> mStateChangedListeners = new ArrayList<>();
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public boolean mInitialized;

    AdblockInitializer() {
        AdblockEngine.start(this::onEngineReady);
    }

    public final synchronized void onEngineReady() {
        mInitialized = true;
        for (Consumer<Boolean> listener : mStateChangedListeners) {
            mMainHandler.post(() -> notifyListener(listener));
        }
    }

    public final synchronized void notifyListener(Consumer<Boolean> listener) {
        if (!mStateChangedListeners.contains(listener)) return;
        if (mInitialized) mStateChangedListeners.remove(listener);
        listener.accept(mInitialized);
    }
}
