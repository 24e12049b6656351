package org.gardavia.provider

/**
 * Key-value persistence of Crumbs.
 */
interface StorageProvider {
    fun load(key: String): String?

    /** A null value removes the key. */
    fun save(key: String, value: String?)
}
