/*
 * Gives the pad dialog the SIP invite page's view: a frame layout built once in the activity's
 * context, which each getView call returns as it is.
 */
package com.ss.android.vc.meeting.module.meetingdialog.sip

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.PadDialog
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's SIP invite page. */
class SIPInviteViewHolder(private val activity: Activity, private val dependency: SIPInviteViewDependency, private val dialog: PadDialog<*, *>) : DialogViewHolder {
    private val root = FrameLayout(activity)

    override fun getView(): View = root
}
