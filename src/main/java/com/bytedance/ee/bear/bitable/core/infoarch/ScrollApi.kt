/*
 * Receives the swipe direction that BitableContentContainer reports when a vertical gesture ends.
 */
package com.bytedance.ee.bear.bitable.core.infoarch

/**
 * 滑动Api
 */
interface ScrollApi {
    fun onScrollDown(down: Boolean)
}
