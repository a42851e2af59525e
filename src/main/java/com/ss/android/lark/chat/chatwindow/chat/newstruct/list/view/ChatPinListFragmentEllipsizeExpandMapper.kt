/*
 * Builds a one-line version of a pin view object: it takes copyVO of the input, sets that copy's
 * max lines to 1 and returns the copy.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO

object ChatPinListFragmentEllipsizeExpandMapper : (PinVO) -> PinVO {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(77567)
    }

    override fun invoke(vo: PinVO): PinVO {
        // If PatchProxy reports the call as supported, its result is cast to PinVO and returned in
        // place of the copy.
        val result = PatchProxy.proxy(arrayOf(vo), this, changeQuickRedirect, false, 154484)
        return if (result.isSupported) {
                    result.result as PinVO
                } else {
                    val copy = vo.copyVO()
                    copy.setMaxLines(1)
                    copy
                }
    }
}
