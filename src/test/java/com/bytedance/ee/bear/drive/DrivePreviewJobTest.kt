/*
 * Runs DriveActivity for file token box1 against a SEND_HTTP handler that returns mp4 meta info
 * for file-info requests and four bytes for every other request. The handler records each
 * /space/api/box/ path in order. The test waits for the title and checks that the view finder view
 * model resolves the same title view. It then waits for the video to be written to the preview
 * cache. Finally it fires freshness changes through the Koin-provided IMore: one while the page is
 * alive must add a file-info request, and one after the activity is destroyed must add none.
 */
package com.bytedance.ee.bear.drive

import android.content.Intent
import android.widget.TextView
import com.bytedance.ee.bear.drive.biz.preview.viewfinder.ViewFinderViewModel
import com.bytedance.ee.bear.drive.core.DriveActivity
import com.bytedance.ee.bear.more.IMore
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Collections

/**
 * The drive's preview page: the file's meta info from the server, the view finder, the streamed
 * video preloaded from its play URL, and a freshness change refetching the meta info.
 */
@RunWith(RobolectricTestRunner::class)
class DrivePreviewJobTest {
    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)

    @Test
    fun aStreamedVideoIsPreloadedAndAFreshnessChangeRefetchesItsMetaInfo() {
        // The list is synchronized because the handler appends to it while the test reads it.
        val asked = Collections.synchronizedList(mutableListOf<String>())
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            val response = SendHttpResponse.Builder().http_status_code(200)
            if (url.contains("/space/api/box/")) asked.add(url.substringAfter("/space/api/box/"))
            // The meta carries a streaming key, a play URL template and a 720p transcode URL. The
            // preload goes to the template path, not to the 720p one.
            if (url.contains("/box/file/info/")) {
                response.json_body("""{"code":0,"data":{"name":"clip.mp4","type":"mp4","size":4,"mount_point":"explorer",
                    "version":"7","streaming_key":"sk1","play_url_template":"/space/api/box/stream/video/v1/",
                    "preview_meta":{"3":{"status":0,"content":{"transcode_urls":{"720p":"/space/api/box/stream/video/v1/720p/"}}}}}}""")
            } else {
                response.body(ByteString.encodeUtf8("abcd"))
            }
            response.build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so that the activity can be taken through pause, stop and destroy
        // later.
        val controller = Robolectric.buildActivity(DriveActivity::class.java,
            Intent(app, DriveActivity::class.java).putExtra("file_token", "box1")).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.drive_preview_container) as DriveActivity.DriveFragment
        val title = fragment.requireView().findViewById<TextView>(R.id.drive_preview_title)
        awaitThat { title.text == "clip.mp4" }
        // The view finder view model finds the very same TextView object as the fragment's view,
        // not a copy.
        assertSame(title, fragment.host.viewModel(ViewFinderViewModel::class.java).findViewById<TextView>(R.id.drive_preview_title))

        // The preloaded video lands under the cache dir at drive/preview/video, named by the file
        // token.
        val preloaded = File(app.cacheDir, "drive/preview/video/box1")
        awaitThat { preloaded.isFile }
        assertEquals("abcd", preloaded.readText())
        // There are exactly two requests, in order: the info, then the stream at the template
        // path. The stream request carries mount_point explorer and version 7 from the reply.
        assertEquals(listOf("file/info/?file_token=box1", "stream/video/v1/?mount_point=explorer&version=7"), asked.toList())

        val more = KoinJavaComponent.get(IMore::class.java)
        more.notifyDocFreshNessChange("box1")
        // The third request is a fresh file info for box1, with no second video request.
        awaitThat { asked.size == 3 }
        assertEquals("file/info/?file_token=box1", asked[2])
        // the video is preloaded once; once the page is gone, freshness changes reach it no more
        controller.pause().stop().destroy()
        more.notifyDocFreshNessChange("box1")
        // Nothing happens that could be waited for, so the test sleeps to give background work
        // time, then drains the main looper before checking that the count stayed at 3.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertEquals(3, asked.size)
    }
}
