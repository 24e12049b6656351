package org.gardavia.models

import kotlinx.serialization.Serializable

/**
 * An interest category.
 */
@Serializable
data class CrumbsInterest(
    val id: Int,
    val name: String,
)
