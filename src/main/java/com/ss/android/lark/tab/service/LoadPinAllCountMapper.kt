/*
 * Maps a chat pin-count response to its count as an Int, for use wherever a plain function of the
 * response is expected.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.GetChatPinCountResponse

object LoadPinAllCountMapper : (GetChatPinCountResponse) -> Int {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141444)
    }

    override fun invoke(response: GetChatPinCountResponse): Int {
        // When the patch proxy reports the call as supported, its result replaces the mapping and
        // must be an Int, or the cast throws.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 326454)
        if (result.isSupported) {
            return (result.result as Int)
        }
        return response.count.toInt()
    }
}
