/*
 * Turns each upstream value into a CrumbsStats that pairs it with one tab's current counters, then
 * emits that downstream.
 */
package org.gardavia.service

import kotlinx.coroutines.flow.FlowCollector
import org.gardavia.models.CrumbsStats
import org.gardavia.models.CrumbsStatsData

internal class StatsMapCollector(
    private val collector: FlowCollector<CrumbsStats>,
    private val service: StatsService,
    private val tabId: String
) : FlowCollector<Any?> {

    /**
     * The cast throws ClassCastException if upstream emits anything other than CrumbsStatsData.
     */
    override suspend fun emit(value: Any?) = collector.emit(
        (value as CrumbsStatsData).run {
            CrumbsStats(service.getTabData(tabId), this)
        }
    )
}
