package org.chromium.chrome.browser.adblock.migration;

import androidx.core.util.Supplier;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import timber.log.Timber;

public abstract class LogUtils {

    /**
     * Tracks successfulness and execution time of a provided {@code Supplier}.
     * The result of that supplier is passed through this method.
     * A log message with the outcome and the elapsed time is written afterwards.
     * @param successfulProgressMessage prefix of the logged message
     * @param supplier the block of code that is being tracked
     * @return the same {@code boolean} result as the original supplier
     */
    @CanIgnoreReturnValue
    public static boolean trackExecution(String successfulProgressMessage, Supplier<Boolean> supplier) {
        var startTime = System.nanoTime();
        var successful = supplier.get();
        var endTime = System.nanoTime();
        // The nanosecond difference is divided by 1,000,000 to get milliseconds, truncated. For
        // example, 2,500,000 ns is logged as 2 ms.
        var msg = successfulProgressMessage
                + (successful ? " was successful." : " was unsuccessful.")
                + " Total time (ms): " + ((endTime - startTime) / 1000000);
        Timber.i(msg);
        return successful;
    }
}
