package com.bytedance.ee.bear.bitable.infoarch.titlebar

/** Hears the bitable drawer's changes: whether the page's background sits in its content container. */
interface TitleBarCallback {
    fun onBgPositionChanged(inContentContainer: Boolean, alternateFlag: Boolean) {
    }
}
