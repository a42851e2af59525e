/*
 * Carries what WikiSpaceIconManager needs to draw a space icon: the target ImageView, a fallback
 * drawable resource id, and the bitmap width and height. equals, hashCode and toString are written
 * by hand over all four fields. Those three overrides consult PatchProxy first; the getters do
 * not.
 */
package com.bytedance.ee.bear.wikiv2.icon

import android.widget.ImageView

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class WikiSpaceIconViewConfig(
        private val imageView: ImageView,
        private val defaultCustomIcon: Int,
        private val viewWidth: Int,
        private val viewHeight: Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(28479)
        }
    }

    fun getImageView(): ImageView {
        return imageView
    }

    fun getDefaultCustomIcon(): Int {
        return defaultCustomIcon
    }

    fun getViewWidth(): Int {
        return viewWidth
    }

    fun getViewHeight(): Int {
        return viewHeight
    }


    /**
     * Two configs are equal only when all four fields match. The ImageView is compared with
     * ImageView.equals.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 62369)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is WikiSpaceIconViewConfig) return false

        if (imageView != other.imageView) return false
        if (defaultCustomIcon != other.defaultCustomIcon) return false
        if (viewWidth != other.viewWidth) return false
        if (viewHeight != other.viewHeight) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62368)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Combines the fields in the same order equals checks them, multiplying by 31 at each
        // step, so equal configs share a hash. For example, an ImageView hash of 1, icon 2, width
        // 3 and height 4 gives ((1·31+2)·31+3)·31+4 = 31810.
        var result = imageView.hashCode()
        result = 31 * result + defaultCustomIcon
        result = 31 * result + viewWidth
        result = 31 * result + viewHeight
        return result
    }


    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62370)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "WikiSpaceIconViewConfig(imageView=$imageView, defaultCustomIcon=$defaultCustomIcon, viewWidth=$viewWidth, viewHeight=$viewHeight)"
    }
}
