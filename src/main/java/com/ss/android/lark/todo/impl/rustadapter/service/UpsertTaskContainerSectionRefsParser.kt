/*
 * Decodes upsert-section-refs replies and summarizes them for logs as a count of updated refs. It
 * follows the same parse and toLogString delegation as the other LoggableParser classes here.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionRefsResponse

class UpsertTaskContainerSectionRefsParser : RustParsers.LoggableParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(146676)
        }
    }

    /**
     * A supported PatchProxy result wins. Null bytes yield null, and other bytes are decoded by
     * the refs response ADAPTER.
     */
    fun parseResponse(bytes: ByteArray?): UpsertTaskContainerSectionRefsResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340594)
        if (proxy.isSupported) {
            return proxy.result as UpsertTaskContainerSectionRefsResponse?
        }
        return bytes?.let { UpsertTaskContainerSectionRefsResponse.ADAPTER.decode(it) }
    }

    /**
     * Only the size of updated_refs is logged, so three updated refs give "refs:3" and a null
     * response or list gives "refs:null".
     */
    fun toLogString(response: UpsertTaskContainerSectionRefsResponse?): String {
        val proxy = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340595)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "refs:${response?.updated_refs?.size}"
    }

    /**
     * The cast accepts null or an UpsertTaskContainerSectionRefsResponse and throws on any other
     * type.
     */
    override fun toLogString(response: Any?): String {
        return toLogString(response as UpsertTaskContainerSectionRefsResponse?)
    }

    public override fun parse(bytes: ByteArray?): Any? {
        return this.parseResponse(bytes)
    }
}
