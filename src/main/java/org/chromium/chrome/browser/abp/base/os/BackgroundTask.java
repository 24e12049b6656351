package org.chromium.chrome.browser.abp.base.os;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public abstract class BackgroundTask {
    public static final ExecutorService sExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTask");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the task off the main thread, then hands its result to onResult on the main thread. A
     * task that throws is logged and delivers nothing.
     */
    public static <T> void execute(Callable<T> task, Consumer<? super T> onResult) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sExecutor.execute(() -> {
            final T result;
            try {
                result = task.call();
            } catch (Exception e) {
                Timber.e(e);
                return;
            }
            mainHandler.post(() -> onResult.accept(result));
        });
    }
}
