/*
 * Holds a per-instance lock object and a mutable list meant for report callbacks.
 */
package androidx.activity;

import java.util.ArrayList;

public final class FullyLoadedReporter {
    public final Object lock = new Object();

    /**
     * Raw untyped list, so any element type can be added.
     */
    public final ArrayList onReportCallbacks = new ArrayList();

    public FullyLoadedReporter(ComponentActivity$$ExternalSyntheticLambda1 firstLambda,
            ComponentActivity$$ExternalSyntheticLambda2 secondLambda) {}
}
