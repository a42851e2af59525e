package com.bytedance.ee.bear.document.orientation

/** A panel of the document that may keep the page out of landscape while it shows. */
interface OrientationSupportable {
    fun shouldDisableLandscape(): Boolean
}
