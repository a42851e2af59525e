/*
 * Shows a half-screen dialog listing the chatters who chose one vote option, with a
 * ChatterListViewHolder building and tearing down the list view. The base dialog calls createView
 * to get the content, and that call is where the holder is made. Each show then applies a
 * full-height panel layout. Dismissal destroys the holder and reports the meeting operation as
 * handled. Each overridden body first calls PatchProxy.proxy, and when the returned result is
 * marked supported, it returns that result instead of running its own code.
 */
package com.ss.android.vc.meeting.module.vote.statistic.list.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ScreenUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.DialogCallback
import com.ss.android.vc.meeting.basedialog.HalfScreen.HalfScreenDialog
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.vote.VoteView
import com.ss.android.vc.meeting.module.vote.statistic.list.userlist.ChatterListViewHolder
import com.ss.android.vc.mvpBase.MvpView

class ChatterListDialog(context: Activity, optionChatters: List<OpenChatter?>?, info: VoteOptionInfo?, homeView: VoteView?, callback: VoteView.Callback?) : HalfScreenDialog<MvpView?, MeetingContext?>(context, homeView as MvpView?, callback as DialogCallback?) {
    private val logTag = "ChatterListDialog"
    /**
     * Stays null until createView receives a non-null Activity, so every use checks it first.
     */
    private var chatterListView: ChatterListViewHolder? = null

    init {
        if (chatterListView != null) {
            chatterListView!!.bindData(info, optionChatters, homeView)
        }
    }

    private fun setupLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395789).isSupported) {
            return
        }

        setPanelBackground(R.color.ud_N00)

        // The cast to FrameLayout.LayoutParams throws if the panel's parent does not give it
        // FrameLayout params.
        val layoutParams = getPanelView().getLayoutParams() as FrameLayout.LayoutParams
        // The panel fills the height left below the top margin.
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.topMargin = computeTopMargin()

        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so this panel height agrees with
        // the layout params set just above.
        setPanelHeight(-1)
    }

    /**
     * In landscape the margin is a fixed 8 dp. Otherwise it is a tenth of the screen height in
     * whole pixels, multiplied before dividing, so a 2345 px tall screen gives 2345 * 1 / 10 =
     * 234.
     */
    private fun computeTopMargin(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395790)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }

        return if (ScreenUtils.isLandscape(getActivity())) ViewUtils.dp2px(8) else DeviceUtils.getScreenHeight() * 1 / 10
    }

    override fun getDialogTag(): String? {
        return "chatter_list"
    }

    override fun createView(context: Activity?): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, patchRedirect, false, 395788)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }

        if (context != null) {
            chatterListView = ChatterListViewHolder(context, this)
        }

        return if (chatterListView != null) {
            chatterListView!!.createView()
        } else null
    }

    /**
     * After the base class handles the new delay, every delay change also calls show, which does
     * nothing while no dialog exists.
     */
    override fun onDelayChanged(delay: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(delay), this, patchRedirect, false, 395792).isSupported) {
            return
        }

        super.onDelayChanged(delay)
        show()
    }

    /**
     * The window height is MATCH_PARENT whether or not the app is in multi-window mode.
     */
    override fun getWindowHeightMode(isInMultiWindow: Boolean): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onVisibilityChanged(visibility: Boolean) {

    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395793).isSupported) {
            return
        }

        // With no underlying dialog, neither super.show nor setupLayout runs.
        if (dialog == null) {
            return
        }
        super.show()
        VCLogHelper.logInfoFiltered(logTag, "[show]", "Show chatter list dialog")
        // The layout is applied after super.show and again on every show, so the top margin
        // follows whatever orientation is current at that moment.
        setupLayout()
    }

    override fun onDialogDismissed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395791).isSupported) {
            return
        }

        if (chatterListView != null) {
            chatterListView!!.destroy()
        }
        // Reports MeetingOperation.Handled with the text "ChatterListDialog,onDialogDismiss", even
        // when no holder was ever created.
        ImmersedStatusReporter.instance.report(MeetingOperation.Handled, "$logTag,onDialogDismiss")
    }

    override fun getDialogWidth(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 395794)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }

        // On a wide layout, returns half of what is left after taking 420 dp from the screen
        // width. For example, a 1600 px wide screen at 2 px per dp gives (1600 - 840) / 2 = 380.
        // Otherwise it returns 0.
        return if (isWideLayout()) {
            (DeviceUtils.getScreenWidth() - ViewUtils.dp2px(420)) / 2
        } else 0
    }

    override fun isFullScreenMode(): Boolean {
        return false
    }

    companion object {
        init {
            Covode.recordClassIndex(161827)
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
