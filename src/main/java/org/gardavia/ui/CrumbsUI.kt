package org.gardavia.ui

import android.content.Context
import org.gardavia.CrumbsLogger
import org.gardavia.provider.AndroidStorageProvider

/**
 * The Crumbs UI: its stored state and its UI events, which are logged.
 */
class CrumbsUI private constructor(context: Context) {
    @JvmField val preferences = CrumbsUIPreferences(AndroidStorageProvider(context))

    fun notifyUIEvent(tabId: String?, event: String) {
        CrumbsLogger.log(1, TAG, event)
    }

    companion object {
        const val TAG = "CrumbsUI"

        private var instance: CrumbsUI? = null

        @JvmStatic
        fun setup(context: Context) {
            instance = CrumbsUI(context.applicationContext)
        }

        @JvmStatic
        fun get(): CrumbsUI = instance ?: throw IllegalStateException("Crumbs UI is not initialized")
    }
}
