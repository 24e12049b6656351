/*
 * A serializable holder for a single alias string, encoded and decoded through
 * kotlinx.serialization.
 */
package org.gardavia.models

import kotlinx.serialization.Serializable

@Serializable
data class CrumbsEmailsCreateResponse(
    val alias: String
)
