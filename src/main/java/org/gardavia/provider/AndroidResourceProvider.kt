package org.gardavia.provider

import android.content.Context

/**
 * Reads Crumbs data files from the app's assets.
 */
class AndroidResourceProvider(private val context: Context) : ResourcesProvider() {
    override suspend fun loadResource(path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
