package com.bytedance.ee.util.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * An image URL of the documents for Glide. An empty URL names no image: it becomes a URL that no
 * server answers, so the load fails and the placeholder stays, where GlideUrl would refuse it.
 */
class BearGlideUrl(url: String?) : GlideUrl(if (url.isNullOrEmpty()) NO_IMAGE else url) {
    companion object {
        private const val NO_IMAGE = "https://localhost/no-image"
    }
}
