/*
 * Serves a chapters JSON from a local HttpServer on a free port and starts MmSummaryActivity
 * pointed at it through KEY_HOST and KEY_TOKEN. It then waits for two summary rows. The rows must
 * come out ordered by start_time, not by the map keys or their order in the JSON. A playback
 * position then selects the matching chapter in the view model's state.
 */
package com.ss.android.lark.mm

import android.os.Looper
import android.content.Intent
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mm.module.detail.summary.MmSummaryActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The minutes summary page: its chapters, loaded from a minutes server on this machine, in summary rows. */
@RunWith(RobolectricTestRunner::class)
class MinutesJobTest {
    @Test
    fun chaptersAreOrderedByTimeAndFollowPlayback() {
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/minutes/api/summaries/chapters") { exchange ->
            val body = """{"data":{"summary_status":0,"summaries":{
                "b":{"title":"Plan","data":"Next steps","start_time":5000,"stop_time":9000},
                "a":{"title":"Intro","data":"Hello","start_time":0,"stop_time":5000}}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), MmSummaryActivity::class.java)
                .putExtra(MmSummaryActivity.KEY_HOST, "http://127.0.0.1:${server.address.port}").putExtra(MmSummaryActivity.KEY_TOKEN, "token")
            val page = Robolectric.buildActivity(MmSummaryActivity::class.java, intent).setup().get()
            val viewModel = page.viewModel
            // Up to 100 rounds of 20 ms, each draining the main looper. Once two rows exist,
            // return@repeat makes the remaining rounds do nothing.
            repeat(100) {
                if (page.rows.childCount == 2) return@repeat
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Each row's tvContent holds the title and the data, joined by a line break.
            val rows = (0 until page.rows.childCount).map { page.rows.getChildAt(it).findViewById<TextView>(R.id.tvContent).text.toString() }
            assertEquals(listOf("Intro\nHello", "Plan\nNext steps"), rows)

            // 5000 is both Intro's stop_time and Plan's start_time. The active index becomes 1, so
            // a position on a boundary belongs to the chapter that starts there.
            viewModel.onPlaying(5000, false)
            assertEquals(1, viewModel.stateFlow.value.activeIndex)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
