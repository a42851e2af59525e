package com.ss.android.lark.chat.message.menu.v2.adapter.entity

import android.view.View

/** The panel's side of an action entry: its state, presses and taps. */
interface ActionVoListener {
    fun isDisabled(): Boolean

    fun onPressDown()

    fun onPressUp()

    /** Whether an interceptor takes the tap instead of the action. */
    fun isClickIntercepted(isChecked: Boolean): Boolean

    fun setItemControl(itemControl: ActionVoItemControl)

    /** The entry was bound (isChecked false) or tapped (isChecked true). */
    fun bindView(view: View, isChecked: Boolean)
}
