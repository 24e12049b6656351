package org.gardavia.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// Collects the flow in its own coroutine and hands every value to the callback
fun <T> Flow<T>.toCallback(callback: (T) -> Unit): Job =
    GlobalScope.launch {
        // The returned Job is the only handle to stop collection; GlobalScope never cancels it, so
        // callers must.
        cancellable()
            .collect { v -> callback(v) }
    }
