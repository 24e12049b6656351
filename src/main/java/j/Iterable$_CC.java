/*
 * Supplies default forEach and spliterator behaviour for Iterable as static helpers that take the
 * iterable as their first argument.
 */
package j$.lang;

import j$.util.DesugarCollections;
import j$.util.Objects;
import j$.util.Spliterator;
import j$.util.Spliterators;
import j$.util.function.Consumer;

public final class Iterable$_CC<T> {
    public static void $default$forEach(Iterable iterable, Consumer consumer) {
        if (DesugarCollections.SYNCHRONIZED_COLLECTION.isInstance(iterable)) {
            DesugarCollections.forEach(iterable, consumer);
            return;
        }
        // The check runs before the loop, so a null consumer fails even on an empty iterable.
        Objects.requireNonNull(consumer);
        for (Object t : iterable) {
            consumer.accept(t);
        }
    }

    public static Spliterator $default$spliterator(Iterable iterable) {
        // Size is unknown and the characteristics flags are 0.
        return Spliterators.spliteratorUnknownSize(iterable.iterator(), 0);
    }
}
