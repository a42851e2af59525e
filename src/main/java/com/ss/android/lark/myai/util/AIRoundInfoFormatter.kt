package com.ss.android.lark.myai.util

import android.content.Context
import android.widget.Toast
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.log.Log

/** Turns My AI round info and chat context into log text, compares rounds, and logs failures. */
object AIRoundInfoFormatter {
    @JvmStatic
    fun format(info: AIRoundInfo?): String {
        if (info == null) return "null"
        return "{chatId=${info.chat_id}, roundId=${info.round_id}, lastPosition=${info.round_last_position}, " +
            "status=${info.status}, modeId=${info.ai_chat_mode_id}}"
    }

    @JvmStatic
    fun format(chatContext: ChatContext?): String {
        if (chatContext == null) return "null"
        return "{object=${chatContext.`object`}, extra=${chatContext.extra_map}}"
    }

    @JvmStatic
    fun string(info: AIRoundInfo?): String = format(info)

    /** Orders rounds by round id, then last position; null comes first. */
    @JvmStatic
    fun compare(a: AIRoundInfo?, b: AIRoundInfo?): Int {
        if (a == null || b == null) return (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
        val byRound = (a.round_id ?: 0L).compareTo(b.round_id ?: 0L)
        if (byRound != 0) return byRound
        return (a.round_last_position ?: 0).compareTo(b.round_last_position ?: 0)
    }

    @JvmStatic
    fun compareRound(a: AIRoundInfo?, b: AIRoundInfo?): Int = compare(a, b)

    /** The chat context to send, an empty one when there is none. */
    @JvmStatic
    fun toChatContext(chatContext: ChatContext?): ChatContext = chatContext ?: ChatContext.Builder().build()

    @JvmStatic
    fun convertChatContext(chatContext: ChatContext?): ChatContext = toChatContext(chatContext)

    /** Logs the failure of result, if it failed. */
    @JvmStatic
    fun logFailure(result: Result<*>, tag: String, method: String) {
        result.exceptionOrNull()?.let { Log.e(tag, "$method failed: $it") }
    }

    /** Logs the failure of result, if it failed, and tells the user. */
    @JvmStatic
    fun logFailureAndToast(result: Result<*>, tag: String, method: String, context: Context?) {
        val error = result.exceptionOrNull() ?: return
        Log.e(tag, "$method failed: $error")
        if (context != null) {
            Toast.makeText(context, error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
