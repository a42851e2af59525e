package com.ss.android.vc.meeting.module.bottombar.function

import android.view.View

/** Told when a function of the bar is clicked or shown. */
interface FunctionItemCallback {
    fun invokeFunctionItem(type: FunctionItem.FunctionType, view: View)

    fun onFunctionItemShow(type: FunctionItem.FunctionType, view: View?)
}
