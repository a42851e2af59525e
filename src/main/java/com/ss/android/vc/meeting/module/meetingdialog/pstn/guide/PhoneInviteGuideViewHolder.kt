/*
 * Gives the pad dialog the phone invite guide's view: a frame layout built once in the activity's
 * context, which each getView call returns as it is.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.guide

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.PadDialog
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's phone invite guide. */
class PhoneInviteGuideViewHolder(private val activity: Activity, private val dialog: PadDialog<*, *>, private val source: PhoneInviteSource) : DialogViewHolder {
    private val root = FrameLayout(activity)

    override fun getView(): View = root
}
