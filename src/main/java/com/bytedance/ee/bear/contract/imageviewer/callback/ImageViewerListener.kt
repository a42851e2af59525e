package com.bytedance.ee.bear.contract.imageviewer.callback

import com.bytedance.ee.bear.contract.imageviewer.api.ImageViewer

/** Told what happens in an image viewer: a request to pick an image, its dismissal, an action. */
interface ImageViewerListener {
    fun onRequestPickImage()

    fun onViewerDismissed(viewer: ImageViewer)

    fun onAction(text: String?)
}
