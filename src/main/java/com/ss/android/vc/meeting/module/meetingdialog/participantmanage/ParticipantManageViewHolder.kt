/*
 * Provides the pad dialog's participant management page as a frame layout made from the activity,
 * with a hook called once the dialog has hidden.
 */
package com.ss.android.vc.meeting.module.meetingdialog.participantmanage

import androidx.fragment.app.FragmentActivity
import com.ss.android.vc.meeting.basedialog.PadDialog
import com.ss.android.vc.meeting.module.bottombar.IBottomBarViewControl
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's participant management page. */
class ParticipantManageViewHolder(private val activity: FragmentActivity, private val dependency: IBottomBarViewControl.IBottomBarViewDependency, private val dialog: PadDialog<*, *>) : DialogViewHolder {
    /**
     * Created once per holder, so every getView call returns the same view.
     */
    private val root = FrameLayout(activity)

    override fun getView(): View = root

    /** The dialog finished hiding. */
    fun onDialogHidden() {
    }
}
