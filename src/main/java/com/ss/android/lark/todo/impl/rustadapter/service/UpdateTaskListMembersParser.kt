/*
 * Decodes member-update reply bytes into an UpdateTaskListMembersResponse for SdkSender, and parse
 * on the singleton forwards to parseResponse.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.todo.UpdateTaskListMembersResponse
import com.ss.android.lark.sdk.SdkSender

object UpdateTaskListMembersParser : SdkSender.IParser<UpdateTaskListMembersResponse> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(146672)
    }

    /**
     * Decoding is skipped when PatchProxy supplies a supported result, which is cast to the
     * response type and returned, possibly as null.
     */
    fun parseResponse(bytes: ByteArray): UpdateTaskListMembersResponse? {
        val proxy = PatchProxy.proxy(arrayOf(bytes), this, changeQuickRedirect, false, 340588)
        if (proxy.isSupported) {
            return proxy.result as UpdateTaskListMembersResponse?
        }
        return UpdateTaskListMembersResponse.ADAPTER.decode(bytes)
    }

    override fun parse(bytes: ByteArray): UpdateTaskListMembersResponse? {
        return UpdateTaskListMembersParser.parseResponse(bytes)
    }
}
