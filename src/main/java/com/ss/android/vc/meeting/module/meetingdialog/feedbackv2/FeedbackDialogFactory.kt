/*
 * Chooses which feedback dialog to build from DeviceUtils.isPad(): pads get pad-style dialogs and
 * other devices get full-screen ones. createDialog builds the first settings screen.
 * createProblemDialog builds the screen for one problem, handing it the earlier dialog as parent
 * plus the problem data. Both use the top tracked activity when the activity passed in is null.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase

class FeedbackDialogFactory {
    fun createDialog(activity: Activity?, presenter: MvpPresenterBase?): BaseDialog3? {
        var baseDialog3 : BaseDialog3? = null
        if (DeviceUtils.isPad()){
            // The third argument is passed as the dialog's isTablet flag, and it is false here
            // even on a pad.
            baseDialog3 = PadFeedbackSettingsDialog(activity ?: ActivityTracker.getTopActivity(), presenter, false)
        }else{
            baseDialog3 = FeedbackSettingsDialog(activity ?: ActivityTracker.getTopActivity(), presenter)
        }
        return baseDialog3
    }

    fun createProblemDialog(activity: Activity?, presenter: MvpPresenterBase?, baseDialog: BaseDialog3, problemData: FeedbackProblemData): BaseDialog3? {
        var baseDialog3 : BaseDialog3?
        if (DeviceUtils.isPad()){
            baseDialog3 = FeedbackProblemDialog(activity ?: ActivityTracker.getTopActivity(), presenter, baseDialog, problemData)
        }else{
            baseDialog3 = FeedbackSettingsSecondDialog(activity ?: ActivityTracker.getTopActivity(), presenter, baseDialog, problemData)
        }
        return baseDialog3
    }
}
