package org.gardavia.provider

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.gardavia.models.CrumbsDomainData
import org.gardavia.models.CrumbsInterest
import org.gardavia.models.ProfileData
import org.gardavia.utils.getUrlHost

/**
 * Provides Crumbs data from JSON files.
 */
class DataProvider(
    provider: AndroidResourceProvider,
) {
    private val provider: ResourcesProvider = provider
    private var domains: Map<String, CrumbsDomainData> = emptyMap()
    private var categories: List<CrumbsInterest> = listOf()

    /**
     * Returns the list of interest categories.
     *
     * @see CrumbsInterest
     */
    suspend fun getCategories(): List<CrumbsInterest> {
        // An empty list means "not loaded yet", so an empty result is loaded again on every call.
        if (categories.isNotEmpty()) return categories

        categories = run {
            val inputInterests = provider.load(
                "data/interests.json",
                ListSerializer(CrumbsInterest.serializer())
            )
            val interests = mutableListOf<CrumbsInterest>()
            interests += inputInterests
            interests += ProfileData.EXTRA_INTERESTS
            // Bundled and extra interests are merged and then sorted by name, so getInterest
            // returns the first of any duplicate ids in name order.
            interests.sortedBy { it.name }
        }

        return categories
    }

    /**
     * Returns the map of domains to their data.
     *
     * @see getDomainData
     */
    suspend fun getDomains(): Map<String, CrumbsDomainData> {
        // An empty map counts as not loaded, so an empty domains file is read again on every call.
        if (domains.isNotEmpty()) return domains

        domains = provider.load(
            "data/domains.json",
            MapSerializer(String.serializer(), CrumbsDomainData.serializer())
        )

        return domains
    }

    /**
     * Returns a domain data for a url.
     *
     * @param url Provided url string.
     * @return The [CrumbsDomainData] object or null.
     * @see getDomains
     */
    suspend fun getDomainData(url: String): CrumbsDomainData? {
        val host = url.getUrlHost()
            ?.replace("^www\\.".toRegex(), "")
        val domains = getDomains()
        // A url with no host gives null.
        return host?.let { domains[it] }
    }

    /**
     * Returns the interest data for an id.
     *
     * @param id Interest id.
     * @return The [CrumbsInterest] object or null.
     */
    suspend fun getInterest(id: Int): CrumbsInterest? {
        return getCategories().firstOrNull { it.id == id }
    }
}
