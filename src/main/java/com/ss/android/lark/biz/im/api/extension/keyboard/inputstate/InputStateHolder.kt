package com.ss.android.lark.biz.im.api.extension.keyboard.inputstate

import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.PairEvent
import com.ss.android.lark.keyboard.keyboard2.CalendarPushFlows

/**
 * The input state of a keyboard (one of its elements): setting a new state tells the keyboard's
 * event handlers of the change from the old one.
 */
class InputStateHolder(private var state: InputState) : CalendarPushFlows {
    companion object : CalendarPushFlows.ElementKey<InputStateHolder>

    override lateinit var keyboard: Keyboard

    fun getInputState(): InputState = state

    fun setInputState(newState: InputState) {
        val old = state
        state = newState
        keyboard.getEventSource().dispatch(PairEvent(old, newState))
    }
}
