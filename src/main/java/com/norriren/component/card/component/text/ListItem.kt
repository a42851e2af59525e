/*
 * Describes one list entry by level, type, its content items and an optional order number, as a
 * data class. equals, hashCode and toString first call PatchProxy.proxy with the companion's
 * changeQuickRedirect and return its cast result when isSupported is true; otherwise they use all
 * four fields.
 */
package com.norriren.component.card.component.text

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class ListItem(
    val level: Int,
    val type: String,
    val items: List<ContentProps>,
    val order: Int?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(54806)
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 94466)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is ListItem) return false

        if (level != other.level) return false
        if (type != other.type) return false
        // List equality goes element by element in order, so the same items in another order make
        // two ListItems unequal.
        if (items != other.items) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94465)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Starts from level itself, then multiplies by 31 before adding each next field; a null
        // order adds 0, so level 1 with null order gives 31*(31*(31 + type hash) + items hash).
        var result = level
        result = 31 * result + type.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94467)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "ListItem(level=$level, type=$type, items=$items, order=$order)"
    }
}
