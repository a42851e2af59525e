/*
 * Gives the pad dialog the SIP/H.323 IP address page's view: a frame layout built once in the
 * activity's context and returned by each getView call. The dependency and dialog are held but not
 * read here.
 */
package com.ss.android.vc.meeting.module.meetingdialog.sip.address

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.PadDialog
import com.ss.android.vc.meeting.module.meetingdialog.sip.SIPInviteViewDependency
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's SIP/H.323 IP address page. */
class SipIpAddressViewHolder(private val activity: Activity, private val dependency: SIPInviteViewDependency, private val dialog: PadDialog<*, *>) : DialogViewHolder {
    private val root = FrameLayout(activity)

    override fun getView(): View = root
}
