package org.gardavia.provider

/**
 * Settings editor.
 *
 * Used to apply settings changes through a chain of function calls.
 */
abstract class SettingsEditor(
    private val settingsProvider: SettingsProvider,
) {
    /**
     * A copy of the current stored settings value.
     */
    var value = settingsProvider.get()

    /**
     * Stores the updated value.
     */
    fun apply() {
        // This saves the copy taken when the editor was created, not the settings as they are now.
        settingsProvider.save(value)
    }
}
