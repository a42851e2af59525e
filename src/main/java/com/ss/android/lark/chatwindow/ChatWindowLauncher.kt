/*
 * One shared launcher builds the intent for the chat window activity, carrying the bundle's
 * extras, and starts the activity from the given context.
 */
package com.ss.android.lark.chatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.lark.biz.im.api.ChatBundle

/** Opens the chat window of a ChatBundle. */
class ChatWindowLauncher private constructor() {
    companion object {
        private val INSTANCE = ChatWindowLauncher()

        @JvmStatic
        fun getInstance(): ChatWindowLauncher = INSTANCE
    }

    fun getIntent(context: Context, bundle: ChatBundle): Intent {
        val intent = Intent(context, ChatWindowActivity::class.java)
        intent.putExtras(bundle.toBundle())
        // An activity started from a context that is not an activity, such as the application,
        // needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    fun openChat(context: Context, bundle: ChatBundle) {
        context.startActivity(getIntent(context, bundle))
    }
}
