package org.gardavia.presenter

import org.gardavia.provider.SettingsProvider
import org.gardavia.service.EmailRelayService

/**
 * Email relay: its settings, and the aliases of the relay account.
 */
class EmailRelayPresenter(
    settingsProvider: SettingsProvider,
    @JvmField val service: EmailRelayService,
) : FeaturePresenter(settingsProvider) {
    /** The aliases as last retrieved. */
    var aliases: List<String> = emptyList()
        private set

    /**
     * Retrieves the aliases from the relay service, those used on [domain] or all when it is null.
     */
    fun retrieve(domain: String?, success: (List<String>) -> Unit, failure: (Throwable) -> Unit) {
        try {
            aliases = service.list(domain).aliases
        } catch (e: Exception) {
            failure(e)
            return
        }
        success(aliases)
    }
}
