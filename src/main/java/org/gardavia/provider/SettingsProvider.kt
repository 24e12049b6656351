package org.gardavia.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import org.gardavia.models.FeatureSettings

/**
 * Provides access to the stored settings.
 */
class SettingsProvider(
    provider: StorageProvider,
    key: String,
    serializer: KSerializer<FeatureSettings>,
    initialValue: () -> FeatureSettings?
) {
    private val settings = StoredValue(key, provider, serializer, initialValue)

    /**
     * Update the settings.
     *
     * @param changes Function to update the settings object.
     */
    fun edit(changes: (FeatureSettings) -> FeatureSettings?) {
        // This runs at once if called on the main thread; otherwise it is posted, and get() may
        // still return the old value.
        MainScope().launch(Dispatchers.Main.immediate) {
            val current = settings.readValue()
            // Whatever changes returns, null included, is passed to store.
            settings.store(changes(current))
        }
    }

    /**
     * Store the given settings.
     *
     * @param settings New settings value.
     */
    fun save(settings: FeatureSettings) {
        MainScope().launch(Dispatchers.Main.immediate) {
            this@SettingsProvider.settings.store(settings)
        }
    }

    /**
     * Retrieve the current settings.
     */
    fun get(): FeatureSettings {
        // A synchronous read that does not wait for pending edits or saves.
        return settings.readValue()
    }
}
