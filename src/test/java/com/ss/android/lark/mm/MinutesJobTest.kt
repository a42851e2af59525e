package com.ss.android.lark.mm

import android.os.Looper
import com.ss.android.lark.assem.arch.extensions.Success
import com.ss.android.lark.mm.module.detail.chapter.viewmodel.MmSummaryChapterViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The minutes summary's chapters, loaded from a minutes server on this machine. */
@RunWith(RobolectricTestRunner::class)
class MinutesJobTest {
    @Test
    fun chaptersAreOrderedByTimeAndFollowPlayback() {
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
            val viewModel = MmSummaryChapterViewModel(null, null)
            viewModel.loadData("http://127.0.0.1:${server.address.port}", "token")
            repeat(100) {
                if (viewModel.stateFlow.value.chapters is Success) return@repeat
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val chapters = viewModel.stateFlow.value.chapters.value()!!
            assertEquals(listOf("Intro", "Plan"), chapters.map { it.title })

            viewModel.onPlaying(5000, false)
            assertEquals(1, viewModel.stateFlow.value.activeIndex)
        } finally {
            server.stop(0)
        }
    }
}
