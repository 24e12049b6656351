package org.gardavia.provider

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A value kept as JSON under [key]; [onEmpty] gives it while nothing is stored.
 */
class StoredValue<T : Any>(
    private val key: String,
    private val provider: StorageProvider,
    private val serializer: KSerializer<T>,
    private val onEmpty: () -> T?,
) {
    fun readValue(): T =
        provider.load(key)?.let { Json.decodeFromString(serializer, it) }
            ?: onEmpty() ?: throw IllegalStateException("No value for $key")

    fun store(value: T?) {
        provider.save(key, value?.let { Json.encodeToString(serializer, it) })
    }
}
