package org.gardavia

import android.content.Context
import org.gardavia.models.FeatureSettings
import org.gardavia.presenter.EmailRelayPresenter
import org.gardavia.presenter.FeaturePresenter
import org.gardavia.provider.AndroidResourceProvider
import org.gardavia.provider.AndroidStorageProvider
import org.gardavia.provider.DataProvider
import org.gardavia.provider.SettingsProvider
import org.gardavia.service.EmailRelayService

/**
 * The Crumbs library: its feature presenters, each keeping its settings in the app's storage.
 * Every feature starts off until it is turned on.
 */
class CrumbsAndroid private constructor(context: Context) {
    private val storage = AndroidStorageProvider(context)

    @JvmField val dataProvider = DataProvider(AndroidResourceProvider(context))
    @JvmField val interests = FeaturePresenter(settings("crumbs_interests_settings"))
    @JvmField val privacy = FeaturePresenter(settings("crumbs_privacy_settings"))
    @JvmField val emailRelay = EmailRelayPresenter(settings("crumbs_email_relay_settings"), EmailRelayService())

    private fun settings(key: String) =
        SettingsProvider(storage, key, FeatureSettings.serializer()) { FeatureSettings(enabled = false) }

    companion object {
        private var instance: CrumbsAndroid? = null

        val isInitialized: Boolean
            get() = instance != null

        /** Sets Crumbs up; called once by the program's start. */
        @JvmStatic
        fun setup(context: Context) {
            instance = CrumbsAndroid(context.applicationContext)
        }

        @JvmStatic
        fun get(): CrumbsAndroid = instance ?: throw IllegalStateException("Crumbs is not initialized")
    }
}
