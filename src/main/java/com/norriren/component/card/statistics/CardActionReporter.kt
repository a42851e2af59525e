/*
 * Turns card render and action events into monitor reports. Each public method starts one event
 * through CardMonitorReporter.Builder, adds its categories and flushes it in the same call. Render
 * reports go under the render event name and carry the card id. Action reports go under the action
 * event name and carry the card id, scene, business type and tag. When a trace is given, its trace
 * id is attached to the event. report() is the only method that uses the general monitor event
 * name.
 */
package com.norriren.component.card.statistics

import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.trace.OPTrace

/** Reports how cards render and how their actions go, as monitor events. */
object CardActionReporter {
    private const val EVENT_RENDER = "openplatform_universal_card_render"
    private const val EVENT_ACTION = "openplatform_universal_card_action"
    private const val EVENT_MONITOR = "openplatform_universal_card_monitor"

    @JvmStatic
    val instance: CardActionReporter
        get() = this

    /** Reports a monitor code of the card module. */
    fun report(code: OPMonitorCode, message: String?) {
        CardMonitorReporter.Builder.create(EVENT_MONITOR, code).addCategory("message", message).flush()
    }

    @JvmStatic
    fun reportPageStart(cardId: String?, trace: OPTrace?) {
        // Only the RENDER_START code and the card id are sent; the event carries no duration or
        // error.
        render(CardMonitorCodes.RENDER_START, cardId, trace).flush()
    }

    @JvmStatic
    fun reportRenderDuration(cardId: String?, trace: OPTrace?, duration: Long) {
        // The caller measures the duration and passes it in; nothing here times the render.
        render(CardMonitorCodes.RENDER_SUCCESS, cardId, trace).addCategory("duration", duration).flush()
    }

    /** type 0 is the first timing of a render, 1 a later update. */
    @JvmStatic
    fun reportTiming(
        type: Int,
        cardId: String?,
        trace: OPTrace?,
        renderDuration: Long,
        pageDuration: Long,
        loadDuration: Long,
        timing: Map<String, Any>?,
        templateJsVersion: String?
    ) {
        // The timing map's entries are added after the fixed categories, and a null map adds
        // nothing.
        render(CardMonitorCodes.RENDER_TIMING, cardId, trace)
            .addCategory("timing_type", type)
            .addCategory("render_duration", renderDuration)
            .addCategory("page_duration", pageDuration)
            .addCategory("load_duration", loadDuration)
            .addCategory("template_version", templateJsVersion)
            .addMap(timing)
            .flush()
    }

    /**
     * This overload reports a render failure, with a numeric error code. The action overload below
     * takes a scene, business type and tag instead, and has no code.
     */
    @JvmStatic
    fun reportError(cardId: String?, trace: OPTrace?, errorCode: Int, errorMessage: String?, templateJsVersion: String?) {
        render(CardMonitorCodes.RENDER_FAIL, cardId, trace)
            .addCategory("error_code", errorCode)
            .addCategory("error_message", errorMessage)
            .addCategory("template_version", templateJsVersion)
            .flush()
    }

    @JvmStatic
    fun reportAction(cardId: String?, trace: OPTrace?, scene: String?, businessType: String?, tag: String?) {
        // Every action event carries the card id, scene, business type and tag that the action()
        // helper adds.
        action(CardMonitorCodes.ACTION_START, cardId, trace, scene, businessType, tag).flush()
    }

    @JvmStatic
    fun reportSuccess(cardId: String?, trace: OPTrace?, duration: Long, scene: String?, businessType: String?, tag: String?) {
        action(CardMonitorCodes.ACTION_SUCCESS, cardId, trace, scene, businessType, tag).addCategory("duration", duration).flush()
    }

    @JvmStatic
    fun reportError(cardId: String?, trace: OPTrace?, errorMessage: String?, scene: String?, businessType: String?, tag: String?) {
        action(CardMonitorCodes.ACTION_FAIL, cardId, trace, scene, businessType, tag).addCategory("error_message", errorMessage).flush()
    }

    /**
     * Returns the builder without flushing it, so each caller can add its own categories before
     * sending.
     */
    private fun render(code: OPMonitorCode, cardId: String?, trace: OPTrace?) =
        CardMonitorReporter.Builder.create(EVENT_RENDER, code).addCategory("card_id", cardId).tracing(trace)

    private fun action(code: OPMonitorCode, cardId: String?, trace: OPTrace?, scene: String?, businessType: String?, tag: String?) =
        CardMonitorReporter.Builder.create(EVENT_ACTION, code)
            .addCategory("card_id", cardId)
            .addCategory("scene", scene)
            .addCategory("business_type", businessType)
            .addCategory("tag", tag)
            .tracing(trace)
}
