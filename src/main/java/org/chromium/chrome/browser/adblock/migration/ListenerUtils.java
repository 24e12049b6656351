/*
 * Hands listener notification to a task posted on the UI thread with zero delay, so listeners run
 * in a later UI task even when this is called from the UI thread.
 */
package org.chromium.chrome.browser.adblock.migration;

import androidx.core.util.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

import org.chromium.base.task.PostTask;
import org.chromium.content_public.browser.UiThreadTaskTraits;

public abstract class ListenerUtils {

    public static <T> void notifyWeakListeners(List<WeakReference<T>> listeners, Consumer<T> consumer) {
        PostTask.postDelayedTask(UiThreadTaskTraits.DEFAULT, new NotifyListenersTask<>(listeners, consumer), 0);
    }
}
