/*
 * Serializable configuration record holding a version string and two API tokens.
 */
package org.gardavia.models

import kotlinx.serialization.Serializable

@Serializable
data class CrumbsConfig(
    val version: String,
    val apiToken: String,
    val apiTestToken: String,
)
