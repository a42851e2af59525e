/*
 * Adjusts URL pins for the list. A CommonURLPinVO is copied and the copy's url() is passed to
 * UrlPinVOHelper.fixUrl with 0, while any other PinVO is returned as the same instance. A
 * supported PatchProxy result takes precedence over both branches.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.url.CommonURLPinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.url.UrlPinVOHelper

object ChatPinListFragmentPinUrlMapper : (PinVO) -> PinVO {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(77566)
    }

    override fun invoke(vo: PinVO): PinVO {
        val result = PatchProxy.proxy(arrayOf(vo), this, changeQuickRedirect, false, 154483)
        return if (result.isSupported) {
                    result.result as PinVO
                } else if (vo is CommonURLPinVO) {
                        val copy = vo.copyVO()
                        // fixUrl is called for its effect on the object that url() returns. The
                        // cast throws if copyVO returns anything other than a CommonURLPinVO.
                        UrlPinVOHelper.fixUrl((copy as CommonURLPinVO).url(), 0)
                        copy
                    } else vo
    }
}
