/*
 * Shows an onboarding bubble with a title and content, anchored to a view inside the constructor's
 * container, with no timer. FACTORY.create inflates the layout, then showAt closes any current
 * bubble, reports the bubble as pending to ImmersedStatusReporter, and shows it now or after 300
 * ms. dismiss does not report the finish itself. The report comes from the BubbleDismissListener
 * that bindAndShow sets on the bubble, which sends it and then forwards the event to the caller's
 * listener. inflate must run before any show, because the views stay null until then.
 */
package com.ss.android.vc.meeting.module.notes

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.VCBubbleView
import com.ss.android.vc.framework.ui.immersed.BlockType
import com.ss.android.vc.framework.ui.immersed.ImmersedSetting
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

class NotesOnboardingBubble(private val containerView: View) {
    private var bubbleView: VCBubbleView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    companion object FACTORY {
        fun create(
            context: Context,
            rootView: View,
            anchorView: View,
            title: String?,
            content: String?,
            isImmersed: Boolean,
            direction: VCBubbleView.Direction,
            dismissListener: VCBubbleView.DismissListener?
        ): NotesOnboardingBubble {
            return NotesOnboardingBubble(rootView).apply {
                inflate(context)
                // isImmersed fills showAt's asap slot, so true always delays the show by 300 ms.
                showAt(anchorView, title, content, isImmersed, direction, dismissListener)
            }
        }
    }

    /**
     * The layout root must be a VCBubbleView, or the cast throws. If a text id is missing, that
     * view stays null and its text is never set.
     */
    fun inflate(context: Context) {
        bubbleView =
            VCLayoutInflater.getInflater(context).inflate(getLayoutId(), null, false) as VCBubbleView
        titleView = bubbleView?.findViewById(R.id.vc_title_tv)
        contentView = bubbleView?.findViewById(R.id.vc_content_tv)
    }

    private fun bindAndShow(
        view: View,
        title: String?,
        content: String?,
        direction: VCBubbleView.Direction,
        dismissListener: VCBubbleView.DismissListener?
    ) {
        bubbleView?.run {
            titleView?.text = title
            contentView?.text = content
            // Unlike the bubble's styling calls, the text is bound directly on the inflated child
            // views found in inflate.
            setCornerRadius(ViewUtils.dp2px(6))
                .setBubbleColor(ViewUtils.getColor(R.color.ud_O50))
                .setArrowSize(ViewUtils.dp2px(24), ViewUtils.dp2px(10))
                .setDirection(direction)
                .setArrowRadius(ViewUtils.dp2px(2))
                .setBorderWidth(ViewUtils.dp2px(1))
                .setBorderColor(ViewUtils.getColor(R.color.ud_O200))
                .setShadow(ViewUtils.dp2px(6), 0, 0, ViewUtils.getColor(R.color.transparent))
                .setOutsideTouchable(true).apply {
                    // Wrapping the caller's listener ties the finish report to the bubble's own
                    // dismissal. The report is still sent when the caller passed a null listener.
                    setDismissListener(BubbleDismissListener(dismissListener))
                }.show(containerView, view)
        }
    }

    fun show(
        view: View,
        title: String?,
        content: String?,
        direction: VCBubbleView.Direction,
        dismissListener: VCBubbleView.DismissListener?
    ) {
        bindAndShow(view, title, content, direction, dismissListener)
    }

    private fun showImpl(
        view: View,
        title: String?,
        content: String?,
        asap: Boolean,
        direction: VCBubbleView.Direction,
        dismissListener: VCBubbleView.DismissListener?
    ) {
        VCLogHelper.info("NotesOnBoardingBubble", "[showImpl]", "view: $bubbleView")
        ImmersedStatusReporter.reportBubbleDisplayReady(MeetingOperation.Pending, BlockType.Notes, "showNotesBubble")
        // Both an asap request and immersed mode delay the show by 300 ms; otherwise it runs at
        // once on the calling thread.
        if (asap) {
            ThreadUtils.postDelayed(
                {
                    show(view, title, content, direction, dismissListener)
                },
                300L
            )
        } else if (ImmersedSetting.immersedModeOpen()) {
            ThreadUtils.postDelayed(
                {
                    show(view, title, content, direction, dismissListener)
                },
                300L
            )
        } else {
            show(view, title, content, direction, dismissListener)
        }
    }

    fun showAt(
        view: View,
        title: String?,
        content: String?,
        asap: Boolean,
        direction: VCBubbleView.Direction,
        dismissListener: VCBubbleView.DismissListener?
    ) {
        // Closes any bubble already showing before the new one is scheduled. This step reports
        // nothing by itself; any report depends on the bubble invoking its dismiss listener.
        dismiss()
        showImpl(view, title, content, asap, direction, dismissListener)
    }

    fun dismiss() {
        dismissBubble()
    }

    /**
     * Returns null rather than false until inflate has set bubbleView.
     */
    fun isShowing(): Boolean? {
        return bubbleView?.isShowing()
    }

    private fun dismissBubble() {
        bubbleView?.dismiss()
    }

    private fun getLayoutId(): Int {
        return R.layout.vc_notes_onboarding
    }

    /**
     * Adds the notes finish report to whatever listener the caller supplies, which may be null.
     */
    class BubbleDismissListener(dismissListener: VCBubbleView.DismissListener?) :
        VCBubbleView.DismissListener {
        private var dismissListener: VCBubbleView.DismissListener? = null

        init {
            this.dismissListener = dismissListener
        }

        override fun onDismiss(fromClick: Boolean) {
            // Reports first, so the status is recorded before the caller's listener runs and even
            // when that listener is null.
            ImmersedStatusReporter.reportBubbleDisplayFinish(MeetingOperation.Handled, BlockType.Notes, "showNotesBubble")
            dismissListener?.onDismiss(fromClick)
        }
    }
}
