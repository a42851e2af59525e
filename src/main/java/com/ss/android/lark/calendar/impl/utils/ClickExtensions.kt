package com.ss.android.lark.calendar.impl.utils

import android.view.View

/** Runs [action] on each click of the view. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] on each click of the view. */
fun View.setClickListener(action: () -> Unit) {
    setOnClickListener { action() }
}
