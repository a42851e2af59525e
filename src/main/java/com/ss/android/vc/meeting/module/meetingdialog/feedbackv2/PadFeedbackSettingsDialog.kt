/*
 * Pad-style dialog showing the feedback settings view. createView builds a
 * FeedbackSettingsViewHolder from the presenter and this dialog, and stores the holder and its
 * root view in the inherited fields. The fourth base argument is true, and isTablet is passed
 * through as given.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.app.Activity
import android.view.View
import com.ss.android.vc.meeting.basedialog.PadDialogScene
import com.ss.android.vc.meeting.basedialog.MvpPadDialog
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase

class PadFeedbackSettingsDialog(mActivity: Activity, private val dialogPresenter: MvpPresenterBase?,  isTablet: Boolean) :
    MvpPadDialog<MvpPresenterBase?>(mActivity, dialogPresenter, PadDialogScene.SettingsFeedback, true, isTablet) {
    private var activity: Activity? = null
    override fun createView(): View? {

        viewHolder = FeedbackSettingsViewHolder(getActivity(), dialogPresenter, this)
        rootView = viewHolder.createView()
        return rootView
    }

    init {
        activity = mActivity
    }
}
