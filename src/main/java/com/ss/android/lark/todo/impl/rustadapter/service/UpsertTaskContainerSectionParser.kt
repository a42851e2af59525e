/*
 * Decodes upsert-section replies and formats them for logs under RustParsers.LoggableParser. parse
 * and the untyped toLogString each delegate to a typed method that defers to PatchProxy first.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionResponse

class UpsertTaskContainerSectionParser : RustParsers.LoggableParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(146677)
        }
    }

    /**
     * Null bytes return null without decoding. Otherwise the section response ADAPTER decodes the
     * whole array.
     */
    fun parseResponse(bytes: ByteArray?): UpsertTaskContainerSectionResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340597)
        if (proxy.isSupported) {
            return proxy.result as UpsertTaskContainerSectionResponse?
        }
        return bytes?.let { UpsertTaskContainerSectionResponse.ADAPTER.decode(it) }
    }

    /**
     * Logs the section guid, name length and delete time. A section named "Done" with no delete
     * time gives name:4 delete:null, and a null response gives null for all three.
     */
    fun toLogString(response: UpsertTaskContainerSectionResponse?): String {
        val proxy = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340596)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "guid:${response?.container_section?.guid} name:${response?.container_section?.name?.length} " +
                "delete:${response?.container_section?.delete_milli_time}"
    }

    /**
     * Accepts only null or an UpsertTaskContainerSectionResponse, because any other type makes the
     * cast throw.
     */
    override fun toLogString(response: Any?): String {
        return toLogString(response as UpsertTaskContainerSectionResponse?)
    }

    public override fun parse(bytes: ByteArray?): Any? {
        return this.parseResponse(bytes)
    }
}
