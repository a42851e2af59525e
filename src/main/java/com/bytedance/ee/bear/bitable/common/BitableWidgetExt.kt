package com.bytedance.ee.bear.bitable.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Dims the view while it is pressed. */
fun View.applyPressEffect() {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/** Closes the soft keyboard of the activity this context belongs to, if it is open. */
fun Context.tryCloseIME() {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val focus = (context as? Activity)?.currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(focus.windowToken, 0)
}

/** Sets the view's opacity. */
fun View.setViewAlpha(alpha: Float) {
    this.alpha = alpha
}
