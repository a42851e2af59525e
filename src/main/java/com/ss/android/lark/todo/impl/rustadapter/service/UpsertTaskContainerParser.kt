/*
 * Decodes upsert-container replies and renders them as short log strings for
 * RustParsers.LoggableParser. parse and toLogString(Any?) each go through a typed method that
 * checks PatchProxy first. The log string holds ids and the delete time but only the name's
 * length.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerResponse

class UpsertTaskContainerParser : RustParsers.LoggableParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(146675)
        }
    }

    /**
     * Null bytes give a null response instead of an exception, and non-null bytes are decoded by
     * the response ADAPTER.
     */
    fun parseResponse(bytes: ByteArray?): UpsertTaskContainerResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340592)
        if (proxy.isSupported) {
            return proxy.result as UpsertTaskContainerResponse?
        }
        return bytes?.let { UpsertTaskContainerResponse.ADAPTER.decode(it) }
    }

    /**
     * Each field is read through safe calls, so a null response or missing container yields
     * "key:null guid:null name:null delete:null". A container named "Inbox" logs name:5.
     */
    fun toLogString(response: UpsertTaskContainerResponse?): String {
        val proxy = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340593)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "key:${response?.container_meta_data?.container?.key} guid:${response?.container_meta_data?.container?.guid} name:${response?.container_meta_data?.container?.name?.length} " +
                "delete:${response?.container_meta_data?.container?.delete_milli_time}"
    }

    /**
     * The argument must be null or an UpsertTaskContainerResponse, since the as cast throws for
     * any other type.
     */
    override fun toLogString(response: Any?): String {
        return toLogString(response as UpsertTaskContainerResponse?)
    }

    public override fun parse(bytes: ByteArray?): Any? {
        return this.parseResponse(bytes)
    }
}
