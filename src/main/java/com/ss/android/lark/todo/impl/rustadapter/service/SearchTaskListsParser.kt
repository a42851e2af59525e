/*
 * Decodes raw SDK reply bytes into a SearchTaskListsResponse for SdkSender. parse delegates to
 * parseResponse, which first lets PatchProxy supply a result and otherwise decodes with the
 * message's ADAPTER.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.ss.android.lark.sdk.SdkSender

object SearchTaskListsParser : SdkSender.IParser<SearchTaskListsResponse> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(146668)
    }

    /**
     * When the proxy reports isSupported, its result is cast and returned and the bytes are never
     * decoded. Otherwise malformed bytes make decode throw rather than return null.
     */
    fun parseResponse(bytes: ByteArray): SearchTaskListsResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340582)
        if (proxy.isSupported) {
            return proxy.result as SearchTaskListsResponse?
        }
        return SearchTaskListsResponse.ADAPTER.decode(bytes)
    }

    override fun parse(bytes: ByteArray): SearchTaskListsResponse? {
        return SearchTaskListsParser.parseResponse(bytes)
    }
}
