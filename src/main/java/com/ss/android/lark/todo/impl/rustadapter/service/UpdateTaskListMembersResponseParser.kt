/*
 * Decodes bytes into an UpdateTaskListMembersResponse with the same steps as
 * UpdateTaskListMembersParser, using its own PatchProxy index and class record.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.todo.UpdateTaskListMembersResponse
import com.ss.android.lark.sdk.SdkSender

object UpdateTaskListMembersResponseParser : SdkSender.IParser<UpdateTaskListMembersResponse> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(146674)
    }

    /**
     * A supported proxy result is returned as is. Otherwise the bytes are decoded by the response
     * ADAPTER, which throws on bytes it cannot read.
     */
    fun parseResponse(bytes: ByteArray): UpdateTaskListMembersResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340591)
        if (proxy.isSupported) {
            return proxy.result as UpdateTaskListMembersResponse?
        }
        return UpdateTaskListMembersResponse.ADAPTER.decode(bytes)
    }

    override fun parse(bytes: ByteArray): UpdateTaskListMembersResponse? {
        return UpdateTaskListMembersResponseParser.parseResponse(bytes)
    }
}
