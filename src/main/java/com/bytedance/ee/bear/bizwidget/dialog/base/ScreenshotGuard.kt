/*
 * Lets dialogs report screenshot blocking. ScreenshotPolicy.isProtected returns false for every
 * guard.
 */
package com.bytedance.ee.bear.bizwidget.dialog.base

interface ScreenshotGuard {

    fun isScreenshotBlocked(): Boolean

    class ScreenshotPolicy {
        companion object {
            /**
             * Lets Java callers use this as a static method.
             */
            @JvmStatic
            fun isProtected(guard: ScreenshotGuard): Boolean {
                return false
            }
        }
    }
}
