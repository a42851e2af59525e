/*
 * Builds a MeetingAdapter with two proxies and a gate string, passes a small JSON config through
 * adaptConfigString and reads the result back as JSON. A second test sends text that isn't JSON,
 * and null.
 */
package com.ss.video.rtc.meeting

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RTC SDK's room config as the meeting adapts it: proxies, gates and the fallback. */
@RunWith(RobolectricTestRunner::class)
class MeetingAdapterTest {
    @Test
    fun proxiesAndRtcGatesAreWrittenIntoTheConfig() {
        val adapter = MeetingAdapter().apply {
            proxy_infos[1] = MeetingAdapter.ProxyInfo("10.0.0.2", 1080, "u", "p")
            proxy_infos[2] = MeetingAdapter.ProxyInfo("10.0.0.3", 8080, "", "")
            // Only the two rtc gates reach the output, each as its last segment with its value,
            // aec=1 and fec=0; other.key is left out.
            fg_config = """{"byteview.callmeeting.client.rtc.aec":"1","room.fg.rtc.fec":"0","other.key":"x"}"""
        }
        val config = JSONObject(adapter.adaptConfigString("""{"rtc.app_id":"a"}"""))
        assertEquals("a", config.getString("rtc.app_id"))
        assertFalse(config.getBoolean("rtc.enable_ka_media"))
        val proxies = config.getJSONObject("rtc.proxy_info")
        assertEquals(1080, proxies.getJSONObject("socks5").getInt("port"))
        assertEquals("10.0.0.3", proxies.getJSONObject("http").getString("ip"))
        // The value is split on commas, empty pieces are dropped and the rest is compared as a
        // set, so order and a trailing comma don't matter.
        val gates = config.getString("rtc.fg_config").split(",").filter { it.isNotEmpty() }.toSet()
        assertEquals(setOf("aec=1", "fec=0"), gates)
    }

    @Test
    fun aConfigThatIsNotJsonIsPassedOnUnchanged() {
        val adapter = MeetingAdapter().apply { log_path = "/tmp/rtc" }
        assertEquals("not json", adapter.adaptConfigString("not json"))
        assertEquals("", adapter.adaptConfigString(null))
    }
}
