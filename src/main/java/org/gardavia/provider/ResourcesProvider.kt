package org.gardavia.provider

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Abstract class that provides resources data from the json files.
 */
abstract class ResourcesProvider {
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        // Extra JSON fields are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // Nulls or unknown enum values for non-null properties fall back to the property defaults.
        coerceInputValues = true
    }

    /**
     * Load a JSON from a given [path].
     *
     * @param path Resource path.
     */
    abstract suspend fun loadResource(path: String): String

    /**
     * Load and decode a JSON from a given [path].
     *
     * @param path Resource path.
     * @param deserializer Deserialization strategy.
     */
    suspend fun <T : Any> load(
        path: String,
        deserializer: DeserializationStrategy<T>,
    ): T {
        val fileContent = loadResource(path)
        return json.decodeFromString(deserializer, fileContent)
    }
}
