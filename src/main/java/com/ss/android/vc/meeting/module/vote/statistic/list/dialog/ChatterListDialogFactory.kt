/*
 * Picks the chatter list dialog that suits the device. Pads get a PadChatterListDialog and other
 * devices get the half-screen ChatterListDialog, and both receive the same activity, chatters,
 * option info, vote view and callback. A supported PatchProxy result replaces the choice.
 */
package com.ss.android.vc.meeting.module.vote.statistic.list.dialog

import android.app.Activity
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.module.vote.VoteView

object ChatterListDialogFactory {
    init {
        Covode.recordClassIndex(161828)
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun create(context: Activity, optionChatters: List<OpenChatter?>?, info: VoteOptionInfo?, homeView: VoteView?, callback: VoteView.Callback?): BaseDialog3? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context, optionChatters, info, homeView, callback), this, patchRedirect, false, 395795)
        if (patchResult.isSupported) {
            return patchResult.result as BaseDialog3?
        }

        // The device check runs on each call, so every new dialog is chosen again.
        return if (DeviceUtils.isPad()) {
            PadChatterListDialog(context, optionChatters, info, homeView, callback)
        } else ChatterListDialog(context, optionChatters, info, homeView, callback)
    }
}
