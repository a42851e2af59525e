/*
 * Shows a tip bubble anchored to a view inside the constructor's container and closes it
 * automatically. Factory2.create inflates the layout, then calls showDelayed, which clears any
 * current bubble and its timer, reports the bubble as pending to ImmersedStatusReporter, and shows
 * it now or after 300 ms. show binds the text, displays the bubble and schedules dismissRunnable.
 * dismiss reports the bubble as finished. inflate must run before any show, because the views stay
 * null until it sets them.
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
import com.ss.ugc.effectplatform.util.EffectTextUtils

open class NotesBubble(private val containerView: View) {
    /**
     * Null until inflate runs; only this class assigns it, though subclasses and callers can read
     * it.
     */
    var bubbleView: VCBubbleView? = null
        private set
    var titleView: TextView? = null
        private set
    var contentView: TextView? = null
        private set

    companion object Factory2 {
        fun create(
            context: Context,
            rootView: View,
            anchorView: View,
            title: String?,
            content: String?,
            asap: Boolean,
            direction: VCBubbleView.Direction
        ): NotesBubble {
            return NotesBubble(rootView).apply {
                inflate(context)
                showDelayed(anchorView, title, content, asap, direction)
            }
        }
    }

    /**
     * Open so subclasses can change inflation. The layout from getLayoutId must have a
     * VCBubbleView root, or the cast throws. If either text id is missing, that view stays null
     * and its updates are skipped.
     */
    open fun inflate(context: Context) {
        bubbleView =
            VCLayoutInflater.getInflater(context).inflate(getLayoutId(), null, false) as VCBubbleView
        titleView = bubbleView?.findViewById(R.id.vc_agenda_title)
        contentView = bubbleView?.findViewById(R.id.vc_agenda_content)
    }

    fun show(
        view: View,
        title: String?,
        content: String?,
        direction: VCBubbleView.Direction
    ) {
        bindAndShow(view, title, content, direction)
        // A title-only bubble stays for 6000 ms and a bubble with content for 5000 ms. The field
        // runnable is posted rather than a lambda, so cancelDismiss can remove exactly this timer.
        ThreadUtils.postDelayed(
            dismissRunnable,
            if (EffectTextUtils.isEmpty(content)) 6000L else 5000L
        )
    }

    open fun bindAndShow(
        anchorView: View,
        title: String?,
        content: String?,
        direction: VCBubbleView.Direction
    ) {
        bubbleView?.run {
            // Without content, the content view is hidden and the title wraps over several lines
            // in static_white. With content, the title is limited to one line in static_white_80
            // above the visible content.
            if (EffectTextUtils.isEmpty(content)) {
                contentView?.apply { ViewUtils.hide(this) }
                titleView?.setTextColor(ViewUtils.getColor(R.color.static_white))
                titleView?.isSingleLine = false
            } else {
                titleView?.setTextColor(ViewUtils.getColor(R.color.static_white_80))
                contentView?.apply { ViewUtils.show(this) }
                titleView?.isSingleLine = true
            }
            titleView?.text = title
            contentView?.text = content
            setCornerRadius(ViewUtils.dp2px(8))
                .setBubbleColor(ViewUtils.getColor(R.color.bg_tips))
                .setArrowSize(ViewUtils.dp2px(16), ViewUtils.dp2px(6))
                .setDirection(direction)
                .setOutsideTouchable(true)
                .show(containerView, anchorView)
        }
    }

    private fun showImpl(
        view: View,
        title: String?,
        content: String?,
        asap: Boolean,
        direction: VCBubbleView.Direction
    ) {
        VCLogHelper.info("NotesBubble", "[showImpl]", "view: $bubbleView")
        ImmersedStatusReporter.reportBubbleDisplayReady(MeetingOperation.Pending, BlockType.Notes, "showNotesBubble")
        // Both an asap request and immersed mode delay the show by 300 ms through ThreadUtils;
        // otherwise it runs at once on the calling thread.
        if (asap) {
            ThreadUtils.postDelayed(
                {
                    show(view, title, content, direction)
                },
                300L
            )
        } else if (ImmersedSetting.immersedModeOpen()) {
            ThreadUtils.postDelayed(
                {
                    show(view, title, content, direction)
                },
                300L
            )
        } else {
            show(view, title, content, direction)
        }
    }

    fun showDelayed(
        anchorView: View,
        title: String?,
        content: String?,
        asap: Boolean,
        direction: VCBubbleView.Direction
    ) {
        // Clears any bubble still on screen and its pending timer first, so an earlier timer
        // cannot close the new bubble early.
        cancelDismiss()
        showImpl(anchorView, title, content, asap, direction)
    }

    private val dismissRunnable: Runnable = Runnable {
        VCLogHelper.info("NotesBubble", "dismissRunnable", "bubble dismiss")
        dismiss()
    }

    /**
     * Calls dismiss before removing the timer, so the finish status is reported even when no
     * bubble was shown.
     */
    fun cancelDismiss() {
        dismiss()
        ThreadUtils.removeCallbacks(dismissRunnable)
    }

    fun dismiss() {
        if (bubbleView != null) {
            bubbleView?.dismiss()
        }
        // Reported on every call, whether or not bubbleView exists.
        ImmersedStatusReporter.reportBubbleDisplayFinish(MeetingOperation.Handled, BlockType.Notes, "showNotesBubble")
    }

    open fun getLayoutId(): Int {
        return R.layout.vc_notes_bubble
    }
}
