/*
 * Dialog for the join-meeting auth settings, shown as a pad dialog in the SecuritySetting scene.
 * Its content comes from a JoinMeetingAuthViewHolder that receives the dialog, the meeting context
 * and the readOnly flag. The inverse of readOnly is also passed to the PadDialog constructor. When
 * the root view is attached, the view holder is told so.
 */
package com.ss.android.vc.meeting.module.joinmeetingauth

import android.app.Activity
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.PadDialog
import com.ss.android.vc.meeting.basedialog.PadDialogScene
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.mvpBase.MvpView

class JoinMeetingAuthDialog(activity: Activity, meeting: MeetingInfo, private val readOnly: Boolean) : PadDialog<MvpView, MeetingContext>(activity, meeting, PadDialogScene.SecuritySetting, false, !readOnly), BaseDialog2 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156886)
        }
    }

    init {
        // The readOnly constructor property is already assigned when this runs, because
        // primary-constructor properties are set before init blocks.
        initDialog()
    }

    override fun createView(): View? {
        var proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 377732)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        // Throws NullPointerException if meetingContext is still null when the view is created. A
        // new view holder replaces any earlier one each time createView runs.
        viewHolder = JoinMeetingAuthViewHolder(context, meetingContext!!, this, readOnly)
        rootView = viewHolder.createView()
        // Runs after rootView is set, so the header height is worked out for the view being
        // returned.
        updateHeaderHeight()
        return rootView
    }

    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 377733).isSupported) {
            return
        }
        // The base attach handling runs first. The safe cast then skips the notice if viewHolder
        // is not a JoinMeetingAuthViewHolder.
        super.onViewAttachedToWindow(v)
        (viewHolder as? JoinMeetingAuthViewHolder)?.setAttachedToWindow(true)
    }
}
