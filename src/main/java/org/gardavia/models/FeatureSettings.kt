package org.gardavia.models

import kotlinx.serialization.Serializable

/**
 * Settings of a Crumbs feature.
 */
@Serializable
data class FeatureSettings(
    val enabled: Boolean = false,
)
