/*
 * Carries an optional emoji key with value semantics; equals, hashCode and toString each return
 * PatchProxy.proxy's result instead when isSupported is true.
 */
package com.norriren.component.card.component.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class EmojProps(
    val key: String? = null
) {

    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 94451)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (this === other) return true
        if (other !is EmojProps) return false

        // The key is the only compared field, and two instances with null keys are equal.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94450)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        var __result = 0
        // The hash therefore equals key's hash, or 0 for a null key, which keeps it consistent
        // with equals.
        __result = 31 * __result + (key?.hashCode() ?: 0)

        return __result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94453)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        return "EmojProps(key=$key)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
