/*
 * A dialog the user cannot cancel, showing a spinner beside a message. setMessage changes the text
 * and shows the dialog only if it is hidden, so repeated calls just update the text.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.widget

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A dialog that says a request is running; setting its message shows it.
 */
class RequestLoadingDialog(activity: Activity) : Dialog(activity) {
    private val messageView = TextView(activity)

    init {
        setCancelable(false)
        setContentView(LinearLayout(activity).apply {
            addView(ProgressBar(activity))
            addView(messageView)
        })
    }

    /**
     * With no window the flags are not applied.
     */
    fun setFlags(flags: Int) {
        window?.addFlags(flags)
    }

    fun setMessage(message: String) {
        messageView.text = message
        if (!isShowing) {
            show()
        }
    }
}
