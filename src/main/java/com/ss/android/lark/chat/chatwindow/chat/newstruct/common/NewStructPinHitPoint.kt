package com.ss.android.lark.chat.chatwindow.chat.newstruct.common

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Usage events of the chat pin list. */
object NewStructPinHitPoint {
    private const val CLICK = "im_chat_pin_click"
    private const val VIEW = "im_chat_pin_view"

    /** A click on the onboarding popup (1: its detail button). */
    @JvmStatic
    fun report(target: Int) = send(CLICK, "onboarding_popup", target)

    /** A click on the onboarding card's detail button. */
    @JvmStatic
    fun trackDetailClick(target: Int) = send(CLICK, "onboarding_card_detail", target)

    /** The onboarding card was shown. */
    @JvmStatic
    fun trackCardShown(target: Int) = send(VIEW, "onboarding_card", target)

    /** The onboarding popup was shown. */
    @JvmStatic
    fun track(target: Int) = send(VIEW, "onboarding_popup", target)

    /** A pin was dragged from one place to another. */
    @JvmStatic
    fun reportDrag(pin: PinVO?, from: Int, to: Int) {
        Statistics.sendEvent(CLICK, JSONObject()
            .put("click", "drag")
            .put("pin_id", pin?.id ?: -1L)
            .put("pin_type", pin?.pinInfo?.type?.name ?: "")
            .put("from", from)
            .put("to", to))
    }

    private fun send(event: String, what: String, target: Int) {
        Statistics.sendEvent(event, JSONObject().put("target", what).put("value", target))
    }
}
