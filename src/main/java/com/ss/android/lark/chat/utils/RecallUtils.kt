package com.ss.android.lark.chat.utils

import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.service.ChatService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/**
 * Whether a message may be recalled: recalling must be on (the recall setting), and the message
 * must be younger than the setting's time limit.
 */
object RecallUtils {
    private fun config() = AppComponents.getInstance().recallDependency.getRecallConfig()

    @JvmStatic
    fun isRecallEnabled(chatService: ChatService?): Boolean = config()?.enabled == true

    /** createTime in seconds; a limit of 0 or less means no limit. */
    @JvmStatic
    fun isRecallEnabledForTime(chatService: ChatService?, createTime: Int): Boolean {
        val limit = config()?.effectiveSeconds ?: return false
        return limit <= 0 || System.currentTimeMillis() / 1000 - createTime <= limit
    }

    @JvmStatic
    fun isRecallable(chatService: ChatService?, createTime: Int): Boolean =
        isRecallEnabled(chatService) && isRecallEnabledForTime(chatService, createTime)

    @JvmStatic
    fun isRecallable(chatService: ChatService?): Boolean = isRecallEnabled(chatService)

    /** The reason shown when recalling is not possible, or null when it is on. */
    @JvmStatic
    fun getRecallDisabledTip(chatService: ChatService?): String? {
        val config = config()
        return when {
            config == null || !config.enabled -> UIHelper.getString(R.string.Lark_IM_Recall_Disabled_Toast)
            config.effectiveSeconds > 0 -> String.format(UIHelper.getString(R.string.Lark_IM_Recall_TimeOut_Toast), config.effectiveSeconds / 3600)
            else -> null
        }
    }

    @JvmStatic
    fun getDisabledReason(chatService: ChatService?): String? = getRecallDisabledTip(chatService)
}
