/*
 * Full-screen dialog whose content is a FeedbackSettingsViewHolder view. setupBackground runs the
 * base setup first. It then records the host window's status bar color and paints the bar bg_base,
 * and onDialogDismiss restores the recorded color. With no presenter, presenter handling is
 * switched off. The keyboard is hidden when the in-animation starts.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import android.view.View
import com.norriren.framework.utils.KeyboardUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenMvpDialog
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase

class FeedbackSettingsDialog(mActivity: Activity, private val dialogPresenter: MvpPresenterBase?) :
    FullScreenMvpDialog<MvpPresenterBase>(mActivity, dialogPresenter, false, false) {
    private val activity: Activity
    /**
     * Stays -1 until setupBackground records the host's color, and that value is what
     * onDialogDismiss restores.
     */
    private var originalStatusBarColor: Int = -1
    override fun createContentView(activity: Activity?): View? {
        // Uses the activity handed to this method, or the top tracked activity when that is null.
        return FeedbackSettingsViewHolder(
            activity ?: ActivityTracker.getTopActivity(),
            dialogPresenter, this
        ).createView()
    }

    override fun getDialogId(): String {
        return "settings_feedback"
    }

    override fun setupBackground() {
        if (activity == null) {
            return
        }
        super.setupBackground()
        originalStatusBarColor = getHostActivity().window.statusBarColor
        setStatusBarColor(ViewUtils.getColor(R.color.bg_base))
        if (dialogPresenter == null){
            setPresenterEnabled(false)
        }
    }

    init {
        activity = mActivity
        bindActivity(mActivity)
    }

    override fun onAnimationIn() {
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun onDialogDismiss() {
        restoreStatusBarColor(originalStatusBarColor)
    }
}
