package org.chromium.chrome.browser.abp.base.time;

import android.os.SystemClock;

/**
 * A stopwatch on SystemClock.elapsedRealtime: mElapsedTime keeps the time of finished runs.
 */
public final class TimeTracker {
    public boolean mRunning;
    public long mStartTime;
    public long mElapsedTime;

    public final void start() {
        if (mRunning) return;
        mStartTime = SystemClock.elapsedRealtime();
        mRunning = true;
    }

    public final void stop() {
        if (!mRunning) return;
        mElapsedTime += SystemClock.elapsedRealtime() - mStartTime;
        mRunning = false;
    }
}
