/*
 * Holds a link's url and androidUrl as a data class over PlainTextProps, whose constructor it
 * calls with no arguments. equals, hashCode and toString each first call PatchProxy.proxy with the
 * shared changeQuickRedirect and return the cast result when isSupported is true; otherwise they
 * compute from the two URLs.
 */
package com.norriren.component.card.component.text

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class LinkProps(
    val url: String? = null,
    val androidUrl: String? = null
) : PlainTextProps() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(54805)
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 94462)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is LinkProps) return false

        // Inherited PlainTextProps fields are not compared, and every LinkProps gets the same
        // defaults for them, so the two URLs alone decide equality.
        if (url != other.url) return false
        if (androidUrl != other.androidUrl) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94460)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // A null URL hashes as 0, so with both null the result is 0.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (androidUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94463)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "LinkProps(url=$url, androidUrl=$androidUrl)"
    }
}
