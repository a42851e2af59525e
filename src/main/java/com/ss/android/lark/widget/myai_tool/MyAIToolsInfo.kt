/*
 * Holds one tool reference carried as span data, namely its ids, status and optional basic info,
 * with equality that extends the parent's.
 */
package com.ss.android.lark.widget.myai_tool

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.MyAIExtensionBasicInfo
import com.ss.android.lark.widget.span.SpanInfo

import java.util.Objects

class MyAIToolsInfo(
    val toolId: String?,
    val toolRuntimeId: String?,
    val statusValue: MyAIToolsCotStatus,
    val toolInfo: MyAIExtensionBasicInfo?
) : SpanInfo() {
    /**
     * Mixes the parent hash with both ids only. Leaving out status still keeps the hash contract,
     * since equal objects already share their ids.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 347526)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return Objects.hash(super.hashCode(), toolId, toolRuntimeId)
    }

    /**
     * Two infos are equal only with the same concrete class, a passing parent equals, equal ids
     * and the same status. toolInfo is ignored, so infos that differ only there compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 347527)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as MyAIToolsInfo
        if (toolId != other.toolId) return false
        if (toolRuntimeId != other.toolRuntimeId) return false
        return statusValue == other.statusValue
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
