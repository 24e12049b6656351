/*
 * Exposes one JavaScript-callable method that asks the email relay service to retrieve aliases. It
 * logs success, or the failure's throwable, under a shared tag.
 */
package org.gardavia.javascript

import android.webkit.JavascriptInterface

import org.gardavia.CrumbsLogger
import org.gardavia.CrumbsProvider

class EmailRelayAccountJsInterface : CrumbsProvider {

    @JavascriptInterface
    fun refreshAliases() {
        // Does nothing when getCrumbs() or its emailRelay is null.
        getCrumbs()?.emailRelay?.retrieve(null, success = {
            CrumbsLogger.log(level = 1, tag = CRUMBS_RELAY_ACCOUNT_INTERFACE_TAG, message = "aliases have been refreshed")
        }, failure = {
            CrumbsLogger.w(tag = CRUMBS_RELAY_ACCOUNT_INTERFACE_TAG, message = "aliases can't be refreshed", throwable = it)
        })
    }

    companion object {
        const val CRUMBS_RELAY_ACCOUNT_INTERFACE_TAG = "CrumbsRelayAccountInterface"
    }

}
