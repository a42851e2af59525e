/*
 * Supplies the feedback flow's first page as a view holder whose view is a frame layout made from
 * the activity.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The feedback's first page. */
class FeedbackSettingsViewHolder(private val activity: Activity, private val presenter: MvpPresenterBase?, private val dialog: BaseDialog2) : DialogViewHolder {
    /**
     * Created once per holder, so every getView call returns the same view.
     */
    private val root = FrameLayout(activity)

    override fun getView(): View = root
}
