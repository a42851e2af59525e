/*
 * Runs VideoStreamingProcessor.process(1) on a DriveFileModel made from JSON meta with an aac
 * audio stream and an H264 video stream. Meanwhile a SEND_HTTP handler answers every request with
 * the given status and an m3u8 URL. run() turns whichever ProcessorCallback method fires into a
 * string and waits for it. The context is kept in a field so that the ready callback can read its
 * result holder. With both video settings on, status 0 yields the URL, and status 2 leads to
 * source preview, downgrade or failure depending on size and bit rate.
 */
package com.bytedance.ee.bear.drive

import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.core.model.DriveMeta
import com.bytedance.ee.bear.drive.loader.download.platform.ProcessorContext
import com.bytedance.ee.bear.drive.loader.download.platform.processor.ProcessorCallback
import com.bytedance.ee.bear.drive.loader.download.platform.processor.VideoStreamingProcessor
import com.bytedance.ee.bear.drive.loader.model.DriveEntity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.google.gson.Gson
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.search.awaitThat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A video whose transcoded preview isn't ready plays from its source only when it's small or of a low bit rate in a listed codec. */
@RunWith(RobolectricTestRunner::class)
class VideoStreamingProcessorTest {
    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)

    /**
     * Only the file size in bytes and the video stream's bit_rate string vary between runs. Gson
     * parses the rest of DriveMeta from the fixed JSON.
     */
    private fun video(size: Long, bitRate: Int) = com.bytedance.ee.bear.drive.loader.model.DriveFileModel(DriveEntity("v1", "explorer", "2"),
        Gson().fromJson("""{"name":"talk.mp4","type":"mp4","size":$size,"preview_meta":{"17":{"status":0,"meta_info":{"streams":[
            {"codec_type":"audio","codec_name":"aac","bit_rate":"128000"},
            {"codec_type":"video","codec_name":"H264","bit_rate":"$bitRate"}]}}}}""", DriveMeta::class.java))

    private fun run(model: DriveFileModel<*>, status: Int): String {
        // Each run registers the handler again, and every reply carries the given status in
        // data.status.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            SendHttpResponse.Builder().http_status_code(200)
                .json_body("""{"code":0,"data":{"status":$status,"result":{"url":"https://host/v1.m3u8"}}}""").build().encode()
        }
        var ended: String? = null
        val context = ProcessorContext(model, object : ProcessorCallback {
            override fun onPreviewReady(fileModel: DriveFileModel<*>, type: Int) {
                ended = "ready ${context().getResultHolder().getResult()}"
            }

            override fun onDowngrade(fileModel: DriveFileModel<*>, type: Int) {
                ended = "downgrade"
            }

            override fun onSourcePreview(fileModel: DriveFileModel<*>) {
                ended = "source ${fileModel.getPreviewSource()}"
            }

            override fun onFailed(fileModel: DriveFileModel<*>, type: Int, status: Int) {
                ended = "failed $status"
            }
        })
        // current is set before process so that onPreviewReady, which reads context(), finds the
        // context even when it is called at once.
        current = context
        VideoStreamingProcessor(context).process(1)
        awaitThat { ended != null }
        return ended!!
    }

    private var current: ProcessorContext? = null

    private fun context() = current!!

    @Test
    fun aVideoThatIsNotTranscodedPlaysFromItsSourceOnlyWhenSmallOrOfALowBitRate() {
        // Both settings are switched on before any run, and they stay on for all four runs.
        AppSettingStore.getInstance().updateSettings(mapOf("ccm.drive.mobile.video_little_rate" to "true",
            "ccm.drive.mobile.play_origin_video" to "true"))
        // A video of 50L shl 20 = 52,428,800 bytes at 800,000 bps with status 0 ends ready, with
        // the reply's url in the result holder.
        assertEquals("ready {url=https://host/v1.m3u8}", run(video(50L shl 20, 800_000), 0))
        // The same video with status 2 ends in onSourcePreview, with preview source 3.
        assertEquals("source 3", run(video(50L shl 20, 800_000), 2))
        // a small video downloads as it is; a big one of a high bit rate waits for its transcode
        assertEquals("downgrade", run(video(512L * 1024, 8_000_000), 2))
        // A video of 52,428,800 bytes at 8,000,000 bps fails. Only the prefix is checked, not the
        // status number.
        assertTrue(run(video(50L shl 20, 8_000_000), 2).startsWith("failed"))
    }
}
