/*
 * Builds and shows a notes tip bubble anchored to a view. create constructs the holder on a root
 * view, calls inflate, then passes the anchor, texts, showNow and direction to the inherited
 * showDelayed. inflate styles a rounded accent line and caps the text widths by device type.
 * bindAndShow fills the texts, styles the VCBubbleView and shows it, and does nothing while
 * bubbleView is null. Each member first calls PatchProxy.proxy with changeRedirect and returns
 * early when the result is supported.
 */
package com.ss.android.vc.meeting.module.notes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawables
import com.ss.android.vc.common.widget.shape.VCBubbleView

class NotesBubbleHolder(containerView: View) : NotesBubble(containerView) {

    /**
     * Keeps the constructor's view so bindAndShow can pass it to show as the first argument, next
     * to the anchor.
     */
    private val containerView2: View = containerView
    /**
     * Set in inflate from line_bg_view inside bubbleView; stays null if there is no bubble view or
     * no view with that id.
     */
    private var lineBgView: View? = null

    override fun getLayoutId(): Int =
        R.layout.vc_notes_bubble_v2

    override fun inflate(context: Context) {
        // A supported proxy result returns at once and skips everything below, including
        // super.inflate.
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeRedirect, false, 383747).isSupported) return
        super.inflate(context)
        lineBgView = bubbleView?.findViewById(R.id.line_bg_view)
        // One 1 dp radius is used for all four corners of the line background, which is filled
        // with ud_I200.
        val radius: Int = ViewUtils.dp2px(1)
        lineBgView?.setBackground(ShapeDrawables.createRoundDrawable(radius, radius, radius, radius, ViewUtils.getColor(R.color.ud_I200)) as Drawable)

        // Pads get a 366 dp cap for both title and content and other devices get 282 dp, so longer
        // text wraps at that width.
        if (DeviceUtils.isPad()) {
            titleView?.maxWidth = ViewUtils.dp2px(366)
            contentView?.maxWidth = ViewUtils.dp2px(366)
        } else {
            titleView?.maxWidth = ViewUtils.dp2px(282)
            contentView?.maxWidth = ViewUtils.dp2px(282)
        }
    }

    override fun bindAndShow(anchorView: View, title: String?, content: String?, direction: VCBubbleView.Direction) {
        if (PatchProxy.proxy(arrayOf<Any?>(anchorView, title, content, direction), this, changeRedirect, false, 383746).isSupported) return
        // Reads bubbleView once into a local so the null check holds for the whole chain; when it
        // is null, the texts are not set and nothing is shown.
        val bubbleView: VCBubbleView? = this.bubbleView
        if (bubbleView != null) {
            titleView?.text = title
            contentView?.text = content

            // Each setter returns the bubble, so one chain applies 8 dp corners, a 16 by 6 dp
            // arrow with no offset, 6 dp padding, a 1 dp border and an 8 dp shadow before show.
            bubbleView
                .setCornerRadius(ViewUtils.dp2px(8))
                .setFillColor(ViewUtils.getColor(R.color.bg_float))
                .setArrowSize(ViewUtils.dp2px(16), ViewUtils.dp2px(6))
                .setArrowOffset(ViewUtils.dp2px(0))
                .setContentPadding(ViewUtils.dp2px(6))
                .setDirection(direction)
                .setCancelable(true)
                .setBorderColor(ViewUtils.getColor(R.color.line_border_card))
                .setBorderWidth(ViewUtils.dp2px(1))
                .setShadow(ViewUtils.dp2px(8), 0, 0, ViewUtils.getColor(R.color.ud_shadow_s4))
                .show(containerView2, anchorView)
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(158553)
            Covode.recordClassIndex(158554)
        }

        fun create(
            context: Context,
            rootView: View,
            anchorView: View,
            title: String?,
            content: String?,
            showNow: Boolean,
            direction: VCBubbleView.Direction
        ): NotesBubbleHolder {
            // showNow goes to the proxy as a byte, 1 for true and 0 for false; a supported result
            // is cast straight to the holder and returned.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(context, rootView, anchorView, title, content, (if (showNow) 1 else 0).toByte(), direction),
                this, changeRedirect, false, 383745
            )
            if (result.isSupported) {
                return result.result as NotesBubbleHolder
            }
            // inflate runs before showDelayed, so the views and width caps are set before the
            // anchor, texts and direction arrive.
            val bubble = NotesBubbleHolder(rootView)
            bubble.inflate(context)
            bubble.showDelayed(anchorView, title, content, showNow, direction)
            return bubble
        }
    }
}
