/*
 * Serializable holder for user agent, country, language and a do-not-track flag.
 */
package org.gardavia.service

import kotlinx.serialization.Serializable

@Serializable
public data class MetaData(
    val ua: String?,
    val country: String?,
    val dnt: Boolean,
    val lang: String?
)
