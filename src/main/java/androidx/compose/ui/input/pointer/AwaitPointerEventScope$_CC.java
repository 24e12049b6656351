/*
 * Provides the default-argument form of awaitPointerEvent, forwarding the call on the given
 * handler coroutine with PointerEventPass.Main as the pass.
 */
package androidx.compose.ui.input.pointer;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class AwaitPointerEventScope$_CC {
    public static Object awaitPointerEvent$default(final SuspendingPointerInputFilter.PointerEventHandlerCoroutine $this, BaseContinuationImpl $completion) {
        return $this.awaitPointerEvent(PointerEventPass.Main, $completion);
    }
}
