/*
 * Builds the viewers for a box-style preview: getViewerClasses lists the pdf, video, audio and
 * image viewer classes, and a factory override creates each one. All four share the two-entry
 * config map from getPreviewConfigs, and only the video viewer also receives isHost from
 * BaseConnector.
 */
package com.bytedance.ee.bear.drive.biz.preview.vc.connector

import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig
import com.bytedance.ee.bear.drive.biz.preview.vc.FollowableContentManager
import com.bytedance.ee.bear.drive.biz.preview.vc.audio.AudioViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.image.ImageViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.pdf.PdfViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.video.VideoViewer

class BoxPreviewConnector(followableContentManager: FollowableContentManager, isHost: Boolean, hostUser: String?)
    : BaseConnector(followableContentManager, isHost, hostUser) {

    override fun getViewerClasses(): Array<Class<out Viewer>> {
        return arrayOf(PdfViewer::class.java, VideoViewer::class.java, AudioViewer::class.java, ImageViewer::class.java)
    }

    override fun createPdfViewer(): Viewer {
        return PdfViewer(getPreviewConfigs())
    }

    override fun createAudioViewer(): Viewer {
        return AudioViewer(getPreviewConfigs())
    }

    override fun createVideoViewer(): Viewer {
        return VideoViewer(getPreviewConfigs(), isHost)
    }

    override fun createImageViewer(): Viewer {
        return ImageViewer(getPreviewConfigs())
    }

    /**
     * A new map is built on every call, so each viewer gets its own instance. The block and
     * non-block keys differ in their first value but share the same second value.
     */
    fun getPreviewConfigs(): Map<String, ViewerConfig> {
        return hashMapOf("NOT_BLOCK_PREVIEW" to ViewerConfig("BoxPreview", "drive_update"),
                "BLOCK_PREVIEW" to ViewerConfig("DocxBoxPreview", "drive_update"))
    }
}
