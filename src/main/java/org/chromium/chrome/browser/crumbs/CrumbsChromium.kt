package org.chromium.chrome.browser.crumbs

import android.content.Context
import org.gardavia.CrumbsAndroid
import org.gardavia.ui.CrumbsUI

/**
 * Sets Crumbs up in the browser.
 */
object CrumbsChromium {
    @JvmStatic
    val isInitialized: Boolean
        get() = CrumbsAndroid.isInitialized

    @JvmStatic
    fun init(context: Context) {
        CrumbsAndroid.setup(context)
        CrumbsUI.setup(context)
    }
}
