package com.ss.android.lark.calendar.impl.features.events.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The part of the event editor that MyAI may lock: while it is locked the rows below can't be
 * touched, and a tap on it reaches [setOnClickLayout]'s action instead.
 */
class InlineAiContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var childTouchable = true
    private var disableChildrenClick = false

    fun setOnClickLayout(action: () -> Unit) {
        setOnClickListener { action() }
    }

    fun setChildViewTouchable(touchable: Boolean) {
        childTouchable = touchable
    }

    fun setDisableChildrenClick(disable: Boolean) {
        disableChildrenClick = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !childTouchable || disableChildrenClick || super.onInterceptTouchEvent(ev)
}
