package org.gardavia.models

import kotlinx.serialization.Serializable

/**
 * Data of a domain in data/domains.json.
 */
@Serializable
class CrumbsDomainData
