package com.ss.android.lark.keyboard.keyboard2

import android.view.View

/** The menu row of a keyboard (its tool buttons). */
interface IKeyboardMenu : CalendarPushFlows {
    companion object : CalendarPushFlows.ElementKey<IKeyboardMenu>

    fun getMenuView(): View
}
