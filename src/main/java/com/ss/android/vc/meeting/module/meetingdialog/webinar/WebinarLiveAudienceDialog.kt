/*
 * Full-screen dialog whose content is a WebinarFeedbackDialog, built from the activity and the
 * presenter, with no view given to the base. onPrepare runs setupBackground, which only acts while
 * the host activity is alive. It records the status bar color and paints the bar bg_body before
 * the base setup. On dismiss, the feedback dialog is released, the recorded color is restored, and
 * the light status-bar style is set again from the presenter.
 */
package com.ss.android.vc.meeting.module.meetingdialog.webinar

import android.app.Activity
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.StatusBarUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView
import com.ss.android.vc.mvpBase.MvpView

class WebinarLiveAudienceDialog(activity: Activity, presenter: BottomBarPanelView.BottomBarMeetingView?) :
        FullScreenDialog<MvpView, BottomBarPanelView.BottomBarMeetingView>(activity, null, presenter) {

    private var feedbackDialog: WebinarFeedbackDialog? = null
    /**
     * Stays -1 when setupBackground returned early because the host activity was not alive.
     */
    private var savedStatusBarColor: Int = -1

    override fun updateStatusBarColor() {
        setStatusBarColor(ViewUtils.getColor(R.color.bg_body))
    }

    override fun onDialogDismiss() {
        feedbackDialog?.release()
        restoreStatusBarColor(savedStatusBarColor)
        // The comparison with true makes a null presenter count as a non-light status bar.
        StatusBarUtils.setLightStatusBar(getHostActivity(), presenter?.isLightStatusBar() == true)
    }

    override fun setupBackground() {
        if (!ViewUtils.isActivityAlive(getHostActivity())) {
            return
        }
        savedStatusBarColor = getHostActivity().window.statusBarColor
        updateStatusBarColor()
        super.setupBackground()
    }

    override fun onAnimationIn() {
        super.onAnimationIn()
    }

    override fun onAnimationOut() {
        // Repaints bg_body from its resource during the out-animation, and the recorded color only
        // comes back in onDialogDismiss.
        StatusBarUtils.setStatusBarColorRes(getHostActivity(), R.color.bg_body)
    }

    override fun onPrepare(delayMs: Long) {
        super.onPrepare(delayMs)

        // Runs after the base prepare step, so the status bar color is recorded and changed on
        // every prepare.
        setupBackground()
    }

    override fun createContentView(activity: Activity?): View? {
        return if (activity != null) {
            // Kept so onDialogDismiss can release it; it stays null if no activity was given.
            val dialog = WebinarFeedbackDialog(activity, presenter, this)
            feedbackDialog = dialog
            dialog.createView()
        } else {
            null
        }
    }

    override fun getDialogId(): String {
        return "webinar_live_audience"
    }
}
