package com.bytedance.ee.bear.contract.imageviewer.api

import androidx.fragment.app.FragmentManager

/** Shows the image viewer's page in a fragment manager under a tag. */
interface ImageViewerService {
    fun show(fragmentManager: FragmentManager, tag: String)
}
