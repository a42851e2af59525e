/*
 * Holds an optional userId as a PlainTextProps subtype. Its equals, hashCode and toString each
 * call PatchProxy.proxy first and return that result whenever isSupported is true.
 */
package com.norriren.component.card.component.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class AtProps(
    val userId: String? = null
) : PlainTextProps() {

    /**
     * Only userId is compared, so two instances that differ in anything inherited from
     * PlainTextProps are still equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 94440)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (this === other) return true
        if (other !is AtProps) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94439)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        var __result = 0
        // With a single field, the result is just userId's hash, or 0 when userId is null.
        __result = 31 * __result + (userId?.hashCode() ?: 0)

        return __result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94441)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        return "AtProps(userId=$userId)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
