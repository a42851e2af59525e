/*
 * Full-screen dialog that shows one feedback problem through a FeedbackProblemViewHolder, which is
 * given the parent dialog and the problem data. setupBackground changes two pieces of host window
 * state after the base setup. It saves and repaints the status bar color, then saves and switches
 * the soft-input mode. onDialogDismiss restores both saved values, so they must be captured before
 * dismissal. A null presenter turns presenter handling off, and the keyboard is hidden when the
 * in-animation starts.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.norriren.framework.utils.KeyboardUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenMvpDialog
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase

class FeedbackSettingsSecondDialog(mActivity: Activity, private val dialogPresenter: MvpPresenterBase?, private val parentDialog : BaseDialog3, private val problemData: FeedbackProblemData) :
    FullScreenMvpDialog<MvpPresenterBase>(mActivity, dialogPresenter, false, false) {

    private val activity: Activity
    private var originalStatusBarColor: Int = -1
    /**
     * Stays -1 until setupBackground runs, and becomes 0 if the host activity or its window was
     * null at that point.
     */
    private var savedSoftInputMode: Int = -1
    override fun createContentView(activity: Activity?): View? {
        // Builds from the activity stored in the constructor, not from the parameter passed to
        // this method.
        return FeedbackProblemViewHolder(
             this.activity, dialogPresenter, parentDialog, this, problemData
        ).createView()
    }

    override fun getDialogId(): String {
        return "settings_feedback_second"
    }

    override fun setupBackground() {
        if (activity == null) {
            return
        }
        super.setupBackground()
        originalStatusBarColor = getHostActivity().window.statusBarColor
        setStatusBarColor(ViewUtils.getColor(R.color.bg_base))
        // Captured after the status bar change. The value returned is the mode from before the
        // switch, and onDialogDismiss restores it.
        savedSoftInputMode = adjustSoftInputMode()
        if (dialogPresenter == null){
            setPresenterEnabled(false)
        }
    }

    // Switches the window to resize with the keyboard hidden and returns the previous mode.
    override fun adjustSoftInputMode(): Int {
        // Returned unchanged as 0 when the host activity or its window is missing.
        var prevSoftInputMode = 0
        if (getHostActivity() != null && getHostActivity().window != null) {
            prevSoftInputMode = getHostActivity().window.attributes.softInputMode
            getHostActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return prevSoftInputMode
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
        restoreSoftInputMode(savedSoftInputMode)
    }

    companion object
}
