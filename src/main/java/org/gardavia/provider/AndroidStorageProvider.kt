package org.gardavia.provider

import android.content.Context

/**
 * Keeps Crumbs values in the app's shared preferences.
 */
class AndroidStorageProvider(context: Context) : StorageProvider {
    private val prefs = context.getSharedPreferences("crumbs", Context.MODE_PRIVATE)

    override fun load(key: String): String? = prefs.getString(key, null)

    override fun save(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
