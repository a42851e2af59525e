package com.ss.android.vc.meeting.module.reaction

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.widget.VCFloatLayout
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/**
 * The reaction strip's float view: keeps the strip below the page's top bars, and holds the chat
 * bubble that shows the latest chat message over the strip. Dragging the strip closes its panel.
 */
class ReactionFloatViewImp(
    private val rootView: ViewGroup,
    private val activity: Activity?,
    private val meeting: MeetingInfo,
    private val controller: ReactionFloatLayoutController
) : VCFloatLayout.FloatViewListener {
    /** The bubble of the latest chat message. */
    class ChatBubble(textView: TextView) {
        private val presenter = Presenter(textView)

        fun getPresenter(): Presenter? = presenter
    }

    /** Shows a chat message in the bubble; an empty one hides it. */
    class Presenter(private val textView: TextView) {
        fun getTopHeight(): Int = if (textView.visibility == View.VISIBLE) textView.height else 0

        fun getBottomHeight(): Int = 0

        fun setText(text: String?) {
            textView.text = text
            textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private val textView: TextView? = rootView.findViewById(R.id.reaction_chat_bubble_tv)
    private val chatBubble: ChatBubble? = textView?.let { ChatBubble(it) }
    private var topStubHeight = 0
    private var topMargin = 0
    private var expanded = false

    fun setTopStubHeight(height: Int) {
        topStubHeight = height
    }

    fun getChatBubble(): ChatBubble? = chatBubble

    fun isBubbleVisible(): Boolean = textView?.visibility == View.VISIBLE

    fun getTextView(): TextView? = textView

    /** The strip's content may not go above this top. */
    fun updateTopMargin(top: Int) {
        topMargin = top
        refreshPosition()
    }

    /** Moves the strip's content down if it is above its top limit. */
    fun refreshPosition() {
        val layout = controller.getFloatLayout() ?: return
        val params = layout.getFloatChildLayoutParams() ?: return
        if (params.topMargin < topMargin) {
            layout.moveTo(params.leftMargin, topMargin)
        }
    }

    fun onOrientationChanged(landscape: Boolean) {
        refreshPosition()
    }

    fun setExpanded(expand: Boolean) {
        expanded = expand
        controller.getFloatContainer()?.isSelected = expand
    }

    fun release() {
        chatBubble?.getPresenter()?.setText(null)
    }

    override fun onFloatViewMoved(left: Int, top: Int) {
        controller.hidePanel()
    }
}
