/*
 * Shows the same chatter list as a pad-style dialog for the VoteManage scene, with a
 * ChatterListViewHolder supplying the content. The constructor sets up the view and then binds the
 * option info, chatters and vote view to the holder. createView creates the holder, keeps its root
 * view and updates the header height before returning that view. The background is switched to
 * bg_float_base after the base background setup.
 */
package com.ss.android.vc.meeting.module.vote.statistic.list.dialog

import android.app.Activity
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.meeting.basedialog.PadDialog
import com.ss.android.vc.meeting.basedialog.PadDialogScene
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.vote.VoteView
import com.ss.android.vc.meeting.module.vote.statistic.list.userlist.ChatterListViewHolder
import com.ss.android.vc.mvpBase.MvpView

class PadChatterListDialog(context: Activity, optionChatters: List<OpenChatter?>?, info: VoteOptionInfo?, homeView: VoteView?, callback: VoteView.Callback?) :
        PadDialog<MvpView?, MeetingContext?>(context, homeView as MvpView?, callback as MeetingContext?, PadDialogScene.VoteManage, false, false) {

    init {
        // setupView runs before bindData because the next line casts viewHolder to
        // ChatterListViewHolder, which throws unless viewHolder already holds one. In the code
        // shown, createView is where one is assigned.
        setupView()
        (viewHolder as ChatterListViewHolder).bindData(info, optionChatters, homeView)
    }

    override fun createView(): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395796)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }

        viewHolder = ChatterListViewHolder(getActivity(), this)
        rootView = viewHolder.createView()
        // The header height is updated only after rootView has been set from the new holder.
        updateHeaderHeight()
        return rootView
    }

    override fun setupBackground() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395797).isSupported) {
            return
        }

        // The base setup runs first, so the bg_float_base color set next is applied after it.
        super.setupBackground()
        setBackgroundColorRes(R.color.bg_float_base)
    }

    companion object {
        init {
            Covode.recordClassIndex(161829)
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
