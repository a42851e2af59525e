/*
 * Supplies the pad dialog's phone invite page as a view holder whose view is a frame layout made
 * from the activity.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.PadDialog
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's phone invite page. */
class PhoneInviteViewHolder(private val activity: Activity, private val dependency: PhoneInviteViewDependency, private val dialog: PadDialog<*, *>) : DialogViewHolder {
    /**
     * Created once per holder, so getView always returns this view.
     */
    private val root = FrameLayout(activity)

    override fun getView(): View = root
}
