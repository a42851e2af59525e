package com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** What the function keyboard shows (the keyboard of type T): its view, and the keyboard's life. */
interface ContentPlugin<T> {
    fun createView(activity: Activity, parent: ViewGroup): View

    fun onCreate() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
