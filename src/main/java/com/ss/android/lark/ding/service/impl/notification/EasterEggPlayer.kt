/*
 * Builds the chat-window intent an urgent notification opens and wraps it in a pending intent.
 * createPendingIntent takes its request code from the intent's message-id extra, so it is meant
 * for intents built by createIntent.
 */
package com.ss.android.lark.ding.service.impl.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chatwindow.ChatWindowLauncher

/** The intents an urgent notification opens: the chat of its message, at that message. */
object EasterEggPlayer {
    const val KEY_IS_THREAD = "is_thread"
    const val KEY_FROM_NOTIFICATION = "from_notification"

    @JvmStatic
    fun createIntent(context: Context, message: Message?, fromNotification: Boolean, isThread: Boolean): Intent {
        // With a null message, the chat and message ids are null, the position is -1 and
        // jumpToPosition is false.
        val bundle = ChatBundle.builder()
            .chatId(message?.chatId)
            .messageId(message?.id)
            .position(message?.position ?: -1)
            .jumpToPosition(message != null)
            .source("urgent_notification")
            .build()
        val intent = ChatWindowLauncher.getInstance().getIntent(context, bundle)
        intent.putExtra(KEY_IS_THREAD, isThread)
        intent.putExtra(KEY_FROM_NOTIFICATION, fromNotification)
        // NEW_TASK lets a non-activity context such as a notification start the activity.
        // CLEAR_TOP closes activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    @JvmStatic
    fun createPendingIntent(context: Context, intent: Intent): PendingIntent {
        // The request code is the message id's hash, or 0 when the extra is absent. With
        // FLAG_UPDATE_CURRENT, a later notice for the same message updates the existing pending
        // intent's extras.
        return PendingIntent.getActivity(
            context, intent.getStringExtra(ChatBundle.KEY_MESSAGE_ID)?.hashCode() ?: 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
