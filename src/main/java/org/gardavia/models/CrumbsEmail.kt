/*
 * Holds one email string with its set of domain strings; equality and copying come from the data
 * class.
 */
package org.gardavia.models

data class CrumbsEmail(
    val email: String,
    val domains: Set<String>
)
