package org.gardavia

import android.util.Log

/**
 * Crumbs log. Levels: 0 debug, 1 info, 2 warning, 3 error.
 */
object CrumbsLogger {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(Log.DEBUG + level, tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}
