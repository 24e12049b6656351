/*
 * Counts blocked cookies and trackers at two levels: a global total kept in storage, and per-tab
 * totals held only in memory. Each block event reads the stored global value, increments the tab's
 * in-memory counter, then stores the incremented global copy.
 */
package org.gardavia.service

import org.gardavia.models.CrumbsStatsData
import org.gardavia.provider.StorageProvider
import org.gardavia.provider.StoredValue

class StatsService(provider: StorageProvider) {

    companion object { }

    /**
     * onEmpty supplies zero counts when nothing has been stored yet.
     */
    private val stats = StoredValue( // global counter
        key = "crumbs_global_stats",
        provider = provider,
        serializer = CrumbsStatsData.serializer(),
        onEmpty = { CrumbsStatsData(0, 0) }
    )

    // Per-tab counters, kept in memory only
    private val tabsData =
        HashMap<String, CrumbsStatsData>()

    /**
     * The first lookup of a tab inserts a zeroed entry, so unknown tabs read as 0/0 and stay in
     * the map afterwards.
     */
    fun getTabData(tabId: String) = tabsData.getOrPut(tabId) { CrumbsStatsData(0, 0) }

    fun onCookiesBlocked(tabId: String) = stats.readValue().let { globalPrevStats ->
        (getTabData(tabId).copy(cookiesBlocked = getTabData(tabId).cookiesBlocked + 1)
            .let { tabsData[tabId] = it })
        // Stores the global value read at the start plus one, not a fresh read.
        stats.store(globalPrevStats.copy(cookiesBlocked = globalPrevStats.cookiesBlocked + 1))
    }

    fun onTrackerBlocked(tabId: String) = stats.readValue().let { globalPrevStats ->
        (getTabData(tabId).copy(trackersBlocked = getTabData(tabId).trackersBlocked + 1)
            .let { tabsData[tabId] = it })
        stats.store(
            globalPrevStats.copy(
                trackersBlocked = globalPrevStats.trackersBlocked + 1
            )
        )
    }
}
