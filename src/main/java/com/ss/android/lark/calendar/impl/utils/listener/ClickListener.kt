package com.ss.android.lark.calendar.impl.utils.listener

import android.view.View

/**
 * A click listener whose clicks go to [handleClick].
 */
interface ClickListener : View.OnClickListener {
    fun handleClick(view: View?)

    override fun onClick(v: View?) {
        handleClick(v)
    }
}
