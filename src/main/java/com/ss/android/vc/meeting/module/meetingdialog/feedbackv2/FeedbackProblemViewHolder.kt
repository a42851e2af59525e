package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The feedback's problem page (its second step). */
class FeedbackProblemViewHolder(private val activity: Activity, private val presenter: MvpPresenterBase?, private val parentDialog: BaseDialog3, private val dialog: BaseDialog2, private val problemData: FeedbackProblemData) : DialogViewHolder {
    private val root = FrameLayout(activity)

    override fun getView(): View = root

    /** The host dialog was dismissed: the feedback flow closes with it. */
    fun onHostDismiss(needRestoreStatusBarColor: Boolean) {
        parentDialog.dismiss()
    }
}
