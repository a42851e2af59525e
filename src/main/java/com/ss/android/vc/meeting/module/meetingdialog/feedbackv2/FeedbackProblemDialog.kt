/*
 * Pad-style dialog that shows one feedback problem. createView builds a FeedbackProblemViewHolder
 * from the presenter, the parent dialog, this dialog and the problem data, and stores the holder
 * and its root view in the inherited fields. setupBackground saves the window's soft-input mode
 * and switches it before the base setup runs, and onDialogHidden puts the saved mode back. On
 * dismiss, the status-bar flag is passed on to the holder.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.basedialog.PadDialogScene
import com.ss.android.vc.meeting.basedialog.MvpPadDialog
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase

class FeedbackProblemDialog(mActivity: Activity, private val dialogPresenter: MvpPresenterBase?,private val parentDialog : BaseDialog3, private val problemData: FeedbackProblemData) : MvpPadDialog<MvpPresenterBase?>(mActivity, dialogPresenter, PadDialogScene.SettingsFeedback, false, false) {

    private var activity: Activity? = null
    override fun createView(): View? {

        viewHolder = FeedbackProblemViewHolder(getActivity(), dialogPresenter, parentDialog, this, problemData)
        rootView = viewHolder.createView()
        return rootView
    }
    /**
     * Holds 0 until setupBackground runs, and stays 0 if the activity had no window, so that is
     * the value restored then.
     */
    private var savedSoftInputMode = 0

    override fun setupBackground() {
        savedSoftInputMode = applySoftInputMode()
        super.setupBackground()
    }

    // Switches the window to resize with the keyboard hidden and returns the previous mode.
    override fun applySoftInputMode(): Int {
        var prevSoftInputMode = 0
        if (getActivity().window != null) {
            prevSoftInputMode = getActivity().window.attributes.softInputMode
            getActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return prevSoftInputMode
    }

    override fun onDialogHidden() {
        resetSoftInputMode(savedSoftInputMode)
    }

    override fun onDismiss(needRestoreStatusBarColor: Boolean) {
        super.onDismiss(needRestoreStatusBarColor)
        // A local copy is needed because viewHolder is a mutable property, and Kotlin only
        // smart-casts a local to FeedbackProblemViewHolder.
        val viewHolder = viewHolder
        if (viewHolder is FeedbackProblemViewHolder) {
            viewHolder.onHostDismiss(needRestoreStatusBarColor)
        }
    }

    init {
        this.activity = mActivity
        // Runs after the property initializers above, so activity and savedSoftInputMode already
        // have their values when initDialog is called.
        initDialog()
    }
}
