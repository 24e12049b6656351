/*
 * A serializable wrapper for a list of alias strings; because of the default, input without an
 * aliases field decodes to an empty list.
 */
package org.gardavia.models

import kotlinx.serialization.Serializable

@Serializable
data class CrumbsEmailsListResponse(
    val aliases: List<String> = ArrayList()
)
