/*
 * Turns strings into Ktor URLs without throwing: toUrlBuilder and safeBuild catch parse and decode
 * errors, log them and return null. toUrl chains both without validation, getUrlHost reads the
 * host from that, and isIPAddress classifies hosts as IPv4 or IPv6.
 */
@file:JvmName("UrlExtension")

package org.gardavia.utils

import io.ktor.http.URLBuilder
import io.ktor.http.URLDecodeException
import io.ktor.http.URLParserException
import io.ktor.http.Url
import org.gardavia.CrumbsLogger
import java.util.regex.Pattern

fun String.getUrlHost(): String? {
    val url = this.toUrl()
    return url?.host
}

fun Url.isIPAddress(): Boolean {
    val host = this.host
    if (host.isNullOrEmpty()) {
        return false
    }

    // Any bracketed host, such as [::1], counts as IPv6 without checking what is inside the
    // brackets.
    if (host.first() == '[' && host.last() == ']') {
        return true // IPv6
    }

    val pattern: Pattern = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+$")
    return pattern.matcher(host).matches()
}

fun safeBuild(urlBuilder: URLBuilder?): Url? =
    try {
        urlBuilder?.build()
    } catch (ex: URLDecodeException) {
        CrumbsLogger.w("UrlExtension", "Can't build url: $urlBuilder", ex)
        null
    }

fun String.toUrlBuilder(validate: Boolean): URLBuilder? {
    return try {
        URLBuilder(this).also { urlBuilder ->
            if (validate) {
                val url = safeBuild(urlBuilder)
                // Validation needs an exact round trip, so input that building alters in any way
                // is rejected.
                if (url == null || url.toString() != this) {
                    CrumbsLogger.w("UrlExtension", "Can't rebuild url: $this != $url", null)
                    return null
                }
            }
        }
    } catch (ex: URLParserException) {
        CrumbsLogger.w("UrlExtension", "Can't parse url: $this", ex)
        null
    }
}

fun String?.toUrl(): Url? = safeBuild(this?.toUrlBuilder(false))
