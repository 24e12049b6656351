// Stand-in for Chromium's org.chromium.base.task.PostTask (host code, not rebuilt): UI-thread traits post to the main looper.
package org.chromium.base.task;

import android.os.Handler;
import android.os.Looper;

public class PostTask {
    public static void postTask(int taskTraits, Runnable task) {
        postDelayedTask(taskTraits, task, 0);
    }

    public static void postDelayedTask(int taskTraits, Runnable task, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }
}
