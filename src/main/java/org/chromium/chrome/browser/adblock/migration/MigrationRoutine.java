package org.chromium.chrome.browser.adblock.migration;

import android.os.ConditionVariable;

import org.chromium.base.task.PostTask;
import org.chromium.content_public.browser.UiThreadTaskTraits;

/**
 * One migration step, named by its key. migrate() runs off the UI thread; a step that must finish
 * on the UI thread posts it there and waits until that part opens mLock.
 */
public abstract class MigrationRoutine {
    public final String mKey;
    public final MigrationParams mParams;
    public final ConditionVariable mLock = new ConditionVariable();

    public MigrationRoutine(String key, MigrationParams params) {
        mKey = key;
        mParams = params;
    }

    public abstract boolean migrate();

    public void postMigrateOnUi(Runnable task) {
        mLock.close();
        PostTask.postTask(UiThreadTaskTraits.DEFAULT, task);
        mLock.block();
    }
}
