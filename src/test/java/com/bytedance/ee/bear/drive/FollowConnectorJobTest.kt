/*
 * Builds follow connectors directly and records every follow state they hand to the FollowHandler
 * listener as action:state. A PdfPreviewConnector built with true gives a comment viewer and a PDF
 * viewer. Its PDF viewer's updates reach the listener under drive_pdf_update while the viewer is
 * enabled. A BoxPreviewConnector built with false passes nothing on to the listener.
 */
package com.bytedance.ee.bear.drive

import com.bytedance.ee.bear.doc.follow.FollowHandler
import com.bytedance.ee.bear.drive.biz.preview.vc.FollowableContentManager
import com.bytedance.ee.bear.drive.biz.preview.vc.audio.AudioViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.comment.CommentViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.connector.BoxPreviewConnector
import com.bytedance.ee.bear.drive.biz.preview.vc.connector.PdfPreviewConnector
import com.bytedance.ee.bear.drive.biz.preview.vc.pdf.PdfViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.video.VideoViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A meeting following a drive file: the presenter's viewers send their moves under the preview's update action. */
class FollowConnectorJobTest {
    /**
     * Each entry is the action and the state joined by a colon, in the order they were heard.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : FollowHandler {
        override fun onFollowState(action: String, state: String) {
            heard.add("$action:$state")
        }
    }

    @Test
    fun thePresentersViewersSendTheirMovesUnderThePreviewsAction() {
        val pdf = PdfPreviewConnector(FollowableContentManager(isBlockPreview = false), true, "u1")
        pdf.addFollowListener(listener)
        // The viewers come in a fixed order, comment first, and no audio viewer is present.
        assertEquals(listOf(CommentViewer::class.java, PdfViewer::class.java), pdf.getViewers().map { it.javaClass })
        assertNull(pdf.findViewer(AudioViewer::class.java))
        pdf.findViewer(PdfViewer::class.java)!!.updateState("page=3")
        // page=4 is sent while the viewer is disabled and must not be heard. Passing null rather
        // than true brings delivery back, as page=5 shows.
        pdf.setViewerEnabled(PdfViewer::class.java, false)
        pdf.findViewer(PdfViewer::class.java)!!.updateState("page=4")
        pdf.setViewerEnabled(PdfViewer::class.java, null)
        pdf.findViewer(PdfViewer::class.java)!!.updateState("page=5")
        assertEquals(listOf("drive_pdf_update:page=3", "drive_pdf_update:page=5"), heard)

        // a file shown as a document's block takes the block preview's config; a follower sends nothing
        val box = BoxPreviewConnector(FollowableContentManager(isBlockPreview = true), true, "u1")
        // With isBlockPreview true, the video viewer's config is named DocxBoxPreview.
        assertEquals("DocxBoxPreview", box.findViewer(VideoViewer::class.java)!!.getConfig()!!.previewName)
        val follower = BoxPreviewConnector(FollowableContentManager(isBlockPreview = false), false, "u1")
        follower.addFollowListener(listener)
        follower.findViewer(VideoViewer::class.java)!!.updateState("t=12")
        // Still only the two PDF states: t=12 from the connector built with false added nothing.
        assertEquals(2, heard.size)
    }
}
