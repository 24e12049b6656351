package org.gardavia

/**
 * Gives its implementors access to Crumbs.
 */
interface CrumbsProvider {
    /** Crumbs, or null while it is not set up. */
    fun getCrumbs(): CrumbsAndroid? = if (CrumbsAndroid.isInitialized) CrumbsAndroid.get() else null

    /** Crumbs; throws while it is not set up. */
    val requireCrumbs: CrumbsAndroid
        get() = CrumbsAndroid.get()
}
