/*
 * Sets up a pdf preview that pairs a comment viewer with a pdf viewer, listed in that order by
 * getViewerClasses and each built by its own factory override. Only the pdf viewer takes the
 * config map.
 */
package com.bytedance.ee.bear.drive.biz.preview.vc.connector

import com.bytedance.ee.bear.drive.biz.preview.vc.FollowableContentManager
import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig
import com.bytedance.ee.bear.drive.biz.preview.vc.comment.CommentViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.pdf.PdfViewer

class PdfPreviewConnector(followableContentManager: FollowableContentManager, isHost: Boolean, hostUser: String?)
    : BaseConnector(followableContentManager, isHost, hostUser) {

    override fun getViewerClasses(): Array<Class<out Viewer>> {
        return arrayOf(CommentViewer::class.java, PdfViewer::class.java)
    }

    override fun createCommentViewer(): Viewer {
        return CommentViewer()
    }

    override fun createPdfViewer(): Viewer {
        return PdfViewer(getPreviewConfigs())
    }

    /**
     * Both keys map to configs with identical values, so blocked and non-blocked previews get the
     * same settings here. A fresh map is built per call.
     */
    fun getPreviewConfigs(): Map<String, ViewerConfig> {
        return hashMapOf("NOT_BLOCK_PREVIEW" to ViewerConfig("pdf", "drive_pdf_update"),
                "BLOCK_PREVIEW" to ViewerConfig("pdf", "drive_pdf_update"))
    }
}
