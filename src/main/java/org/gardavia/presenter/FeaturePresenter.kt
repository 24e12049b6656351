package org.gardavia.presenter

import org.gardavia.models.FeatureSettings
import org.gardavia.provider.SettingsEditor
import org.gardavia.provider.SettingsProvider

/**
 * A Crumbs feature that can be turned on and off.
 */
open class FeaturePresenter(private val settingsProvider: SettingsProvider) {
    val settings: FeatureSettings
        get() = settingsProvider.get()

    fun editSettings(): Editor = Editor(settingsProvider)

    class Editor(settingsProvider: SettingsProvider) : SettingsEditor(settingsProvider) {
        fun enable(enabled: Boolean): Editor {
            value = value.copy(enabled = enabled)
            return this
        }
    }
}
