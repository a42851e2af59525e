package com.ss.android.lark.keyboard.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The switch beside a chat keyboard between keyboards (the text keyboard and an app's menu, say). */
interface IKeyboardSwitcherPlugin {
    /** Told when the switch opens or closes, and when it shows or hides. */
    interface KeyboardSwitcherListener {
        fun onOpenStateChanged(isOpen: Boolean)

        fun onSwitcherVisibilityChanged(switcherVisible: Boolean, height: Int)
    }

    fun createView(activity: Activity, parent: ViewGroup): View

    fun setListener(listener: KeyboardSwitcherListener)
}
