package org.gardavia.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.gardavia.utils.JsUtils.isolateJavascript
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CrumbsHelpersTest {
    @Test
    fun urlHelpers() {
        assertEquals("www.example.com", "https://www.example.com/a?b=1".getUrlHost())
        assertTrue("http://10.0.0.1/x".toUrl()!!.isIPAddress())
        assertTrue("http://[::1]/".toUrl()!!.isIPAddress())
        assertFalse("https://example.com/".toUrl()!!.isIPAddress())

        assertNotNull("https://example.com/a".toUrlBuilder(true))
        assertNotNull("https://example.com:443/a".toUrlBuilder(false))
        assertNull("https://example.com:443/a".toUrlBuilder(true)) // rebuilt without the port
        assertNull("https://example.com/%zz".toUrl()) // can't be decoded
        assertNull("http://example.com:port/".toUrlBuilder(false)) // can't be parsed
        assertEquals(listOf("Can't rebuild url", "Can't build url", "Can't parse url"),
            ShadowLog.getLogsForTag("UrlExtension").map { it.msg.substringBefore(':') })
    }

    @Test
    fun javascriptHelpers() {
        assertEquals("(function () { a(); })();\n", "a();".isolateJavascript())
        assertEquals("const cfg = { k: \"v\" };", JsUtils.toJavascriptObject(hashMapOf("k" to "v"), "cfg"))
    }

    @Test
    fun toCallbackStopsWithItsScopeAndGlobalOneDeliversAll() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val got = mutableListOf<Int>()
        flowOf(1, 2, 3).toCallback(scope) { got += it; if (it == 2) scope.cancel() }
        assertEquals(listOf(1, 2), got)

        val all = java.util.Collections.synchronizedList(mutableListOf<Int>())
        runBlocking { flowOf(1, 2, 3).toCallback { all += it }.join() }
        assertEquals(listOf(1, 2, 3), all)
    }

    @Test
    fun currentDateTimeIsIsoUtcWithMillis() {
        assertTrue(getCurrentDateTimeFormatted().matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}Z""")))
    }
}
