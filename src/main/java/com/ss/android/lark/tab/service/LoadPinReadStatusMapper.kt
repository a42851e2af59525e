/*
 * Maps a pin read-status response to whether the chat has an unread pin, usable as a plain
 * function of the response.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.GetPinReadStatusResponse

object LoadPinReadStatusMapper : (GetPinReadStatusResponse) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141445)
    }

    override fun invoke(response: GetPinReadStatusResponse): Boolean {
        // A supported patch-proxy result replaces the mapping and must be a Boolean; otherwise the
        // response's has_unread_pin flag is returned unchanged.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 326455)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        return response.has_unread_pin
    }
}
