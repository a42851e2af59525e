package com.ss.android.lark.replyinthread

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.ss.android.lark.biz.im.api.ThreadBundle
import com.ss.android.lark.log.Log

/** Messages that are replies in a thread, and opening their thread. */
object ReplyInThreadHelper {
    const val ACTION_OPEN_THREAD = "com.ss.android.lark.thread.OPEN"

    /** A reply in a thread has a thread id and no position of its own in the chat (-1). */
    @JvmStatic
    fun isInThread(position: Int, threadId: String?): Boolean = !threadId.isNullOrEmpty() && position < 0

    @JvmStatic
    fun openThread(context: Context, bundle: ThreadBundle) {
        val intent = Intent(ACTION_OPEN_THREAD).setPackage(context.packageName)
            .putExtra("thread_id", bundle.threadId).putExtra("position", bundle.position)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ReplyInThreadHelper", "no page opens thread ${bundle.threadId}")
        }
    }
}
