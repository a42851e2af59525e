/*
 * A frame that stacks a progress spinner and a failure text at its center and shows exactly one of
 * them at a time. It starts in the loading state, and callers switch it with showLoading and
 * showFailed.
 */
package com.ss.android.lark.calendar.impl.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/**
 * Covers a page while its data loads, and says when loading failed.
 */
class CalendarLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context)
    private val failure = TextView(context).apply { setText(R.string.Calendar_Common_FailedToLoad) }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(failure, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        showLoading()
    }

    fun showLoading() {
        // Both states make the frame itself visible too, so a caller that hid the whole view
        // brings it back by calling either one. Neither method ever hides the frame.
        visibility = VISIBLE
        progress.visibility = VISIBLE
        failure.visibility = GONE
    }

    fun showFailed() {
        visibility = VISIBLE
        progress.visibility = GONE
        failure.visibility = VISIBLE
    }
}
