/*
 * Adapts an untyped flow into a CrumbsStats flow for one tab by routing collection through a
 * StatsMapCollector.
 */
package org.gardavia.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.gardavia.models.CrumbsStats

internal class StatsMapFlow(
    private val upstream: Flow<Any?>,
    private val service: StatsService,
    private val tabId: String
) : Flow<CrumbsStats> {

    override suspend fun collect(collector: FlowCollector<CrumbsStats>) {
        // Each collect call starts a new upstream collection.
        upstream.collect(StatsMapCollector(collector, service, tabId))
    }
}
