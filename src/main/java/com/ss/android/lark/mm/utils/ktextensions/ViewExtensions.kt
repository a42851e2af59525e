package com.ss.android.lark.mm.utils.ktextensions

import android.graphics.Rect
import android.os.SystemClock
import android.view.TouchDelegate
import android.view.View

/** Lets the view be touched [px] beyond each of its edges, through its parent's touch delegate. */
fun View.expandTouchDelegate(px: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        bounds.inset(-px, -px)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

fun View.expandTouchArea(px: Int) = expandTouchDelegate(px)

fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/** A click listener that ignores clicks within [intervalMs] of the last one it took. */
fun View.setDebounceOnClickListener(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            onClick(it)
        }
    }
}
