package com.bytedance.ee.bear.bitable.core.infoarch

/**
 * Swipes on the page collapse the header; a swipe back expands it only while the page's content
 * is at its top.
 */
class InfoArchScrollApi(private val manager: InfoArchManager) : ScrollApi {
    private var isTop = true

    fun onTopChanged(top: Boolean) {
        isTop = top
    }

    override fun onScrollDown(down: Boolean) {
        if (down) {
            manager.viewHolder.appBarLayout.setExpanded(false, false)
        } else if (isTop) {
            manager.viewHolder.appBarLayout.setExpanded(true, false)
        }
    }
}
