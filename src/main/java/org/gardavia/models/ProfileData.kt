package org.gardavia.models

/**
 * Profile data of Crumbs.
 */
class ProfileData {
    companion object {
        /** Interests added to those of data/interests.json. */
        val EXTRA_INTERESTS: Iterable<CrumbsInterest> = emptyList()
    }
}
