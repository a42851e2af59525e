/*
 * Holds a process-wide flag recording whether the tab preload was queued.
 */
package com.bytedance.ee.bear.lark.biz.bitable

object PreloadFlag {
    private var sPreloaded = false

    fun setPreloaded(p: Boolean) {
        sPreloaded = p
    }

    fun isPreloaded(): Boolean {
        return sPreloaded
    }
}
