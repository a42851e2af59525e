/*
 * Shows the meeting info panel as a tablet popup next to an anchor view. createContentView builds
 * a MeetingInfoViewHolder, takes its view, fixes it at 418dp wide with an 8dp top margin, and
 * gives the holder a callback that calls dismissPopup when its request completes. onDismiss tears
 * the holder down and reports the operation as handled to ImmersedStatusReporter. Any time update
 * closes the window.
 */
package com.ss.android.vc.meeting.module.meetingdialog.meetinginfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.meeting.basedialog.MeetingBasePadPopupWindow
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarView
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarView.MeetingTopBarHost

/**
 * 会议信息弹窗
 */
class MeetingInfoPadPopupWindow(
    activity: Activity,
    anchor: View,
    viewControl: MeetingTopBarView,
    viewDependency: MeetingTopBarHost
) :
    MeetingBasePadPopupWindow<MeetingTopBarView, MeetingTopBarHost>(
        activity, anchor, viewControl,
        viewDependency
    ) {
    var viewMap: MutableMap<Int, View> = mutableMapOf()

    /**
     * Null until createContentView succeeds, so onDismiss reaches it only through a safe call;
     * only this class can replace it.
     */
    var viewHolder: MeetingInfoViewHolder? = null
        private set
    private var contentView: View? = null

    private val logTag: String = "MeetingInfoPadPopupWindow"

    override fun createContentView(): View? {
        val thiz = this
        val activity = mActivity
        // With no live activity, nothing is built and null is returned, leaving viewHolder
        // unchanged.
        if (activity == null || !ViewUtils.isActivityValid(activity)) {
            return null
        }
        // This popup is passed in as the holder's BaseDialog3.
        viewHolder = MeetingInfoViewHolder(activity, mViewDependency, thiz)
        contentView = viewHolder?.createView()
        viewHolder?.setRequestCompleteCallback(object : MeetingInfoPadPopupWindow.ActionCallback {
            override fun onAction() {
                dismissPopup()
            }
        })
        // This width must match getContentMaxWidth, which returns the same 418dp.
        contentView?.layoutParams = FrameLayout.LayoutParams(
            ViewUtils.dpToPx(418),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(0, ViewUtils.dpToPx(8), 0, 0)
        }
        contentView?.background = null
        setPopOrientation(MeetingBasePadPopupWindow.PopUpOrientation.VERTICAL)
        return contentView
    }

    override fun onFocusChanged(hasFocus: Boolean) {
    }

    override fun onDismiss() {
        viewHolder?.onDestroy()
        ImmersedStatusReporter.report(MeetingOperation.Handled,"$logTag onDismiss")
    }

    override fun getContentMaxWidth(): Int {
        return ViewUtils.dpToPx(418)
    }

    /**
     * The timestamp is ignored: every update closes the window.
     */
    override fun onTimeUpdate(timestamp: Long) {
        dismissWindow()
    }

    /**
     * Single-method hook the view holder calls when it finishes; this popup answers by dismissing
     * itself.
     */
    interface ActionCallback {

        /**
         * 执行结束
         */
        fun onAction()

    }
}
