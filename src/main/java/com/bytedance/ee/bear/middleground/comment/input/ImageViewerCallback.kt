/*
 * Routes image viewer events back to the comment input: a pick request opens the image picker,
 * dismissal clears the held viewer and schedules a refresh, and an action shows the image viewer
 * service on the activity's fragment manager.
 */
package com.bytedance.ee.bear.middleground.comment.input

import com.bytedance.ee.bear.contract.imageviewer.api.ImageViewer
import com.bytedance.ee.bear.contract.imageviewer.api.ImageViewerService
import com.bytedance.ee.bear.contract.imageviewer.callback.ImageViewerListener
import com.bytedance.ee.util.ui.UiHandler
import org.koin.java.KoinJavaComponent.get

internal class ImageViewerCallback(private val delegate: CommentInputDelegate) : ImageViewerListener {
    override fun onRequestPickImage() {
        delegate.openImagePicker()
    }

    override fun onViewerDismissed(viewer: ImageViewer) {
        delegate.imageViewer = null
        // The refresh is posted to the UI handler instead of running inside the dismiss callback.
        UiHandler.post(object : Runnable {
            override fun run() {
                delegate.scheduleRefresh()
            }

        })
    }

    override fun onAction(text: String?) {
        val delete: ImageViewerService = get(ImageViewerService::class.java)
        delete.show(
            delegate.host.activity().supportFragmentManager,
            "Comment#InputComment"
        )
    }
}
