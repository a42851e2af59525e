package com.ss.android.lark.chatwindow

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils

/** Dialogs of the chat window. */
object ChatWindowDialogs {
    /** A notice with a title (none when empty), a message and one button to close it. */
    @JvmStatic
    fun show(context: Context, title: CharSequence?, message: CharSequence?) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val builder = AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)
        builder.show()
    }
}
