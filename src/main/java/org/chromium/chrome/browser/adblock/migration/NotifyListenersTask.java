package org.chromium.chrome.browser.adblock.migration;

import androidx.core.util.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Calls the consumer for each listener that is still alive. A listener registered more than once
 * (each migrate call registers it again) is called once.
 */
public final class NotifyListenersTask<T> implements Runnable {
    public final List<WeakReference<T>> mListeners;
    public final Consumer<T> mConsumer;

    public NotifyListenersTask(List<WeakReference<T>> listeners, Consumer<T> consumer) {
        mListeners = listeners;
        mConsumer = consumer;
    }

    @Override
    public void run() {
        Set<T> notified = Collections.newSetFromMap(new IdentityHashMap<>());
        for (WeakReference<T> reference : mListeners) {
            T listener = reference.get();
            if (listener != null && notified.add(listener)) {
                mConsumer.accept(listener);
            }
        }
    }
}
