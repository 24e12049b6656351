package org.gardavia.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

/**
 * Collects this flow in [scope] and passes every emitted value to [callback].
 */
fun <T> Flow<T>.toCallback(scope: CoroutineScope, callback: (T) -> Unit) {
    // cancellable() checks for cancellation before each value, so callback is not called once
    // scope is cancelled.
    scope.launch {
        cancellable().collect { value ->
            callback(value)
        }
    }
}
