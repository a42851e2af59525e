package com.ss.android.lark.keyboard.edittext2.span

/** A span that hears the changes of the text it sits in. */
interface InputWatcherSpan {
    fun onBeforeChanged(s: CharSequence, start: Int, count: Int, after: Int)

    fun onChanged(s: CharSequence, start: Int, before: Int, count: Int)

    fun onAfterChanged(s: CharSequence)
}
