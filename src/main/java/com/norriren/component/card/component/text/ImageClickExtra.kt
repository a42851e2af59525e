/*
 * Carries an imageId and a preViewList of strings as a Serializable value, so it can be passed
 * where Java serialization is used. equals, hashCode and toString defer to PatchProxy.proxy when
 * it reports support.
 */
package com.norriren.component.card.component.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

data class ImageClickExtra(
    val imageId: String,
    val preViewList: List<String>
) : Serializable {

    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 94456)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (this === other) return true
        if (other !is ImageClickExtra) return false

        if (imageId != other.imageId) return false
        // List equality is element by element and order-sensitive, so the same strings in a
        // different order are not equal.
        if (preViewList != other.preViewList) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94455)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        var __result = 0
        __result = 31 * __result + (imageId.hashCode())
        __result = 31 * __result + (preViewList.hashCode())

        return __result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94457)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        return "ImageClickExtra(imageId=$imageId, preViewList=$preViewList)"
    }

    companion object {
        /**
         * As a JvmField in the companion, this becomes a static field, which Java serialization
         * never writes with an instance.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
