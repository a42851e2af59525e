package com.ss.android.lark.biz.im.api.message.provider

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** What the message list of an AI chat tells the parts around it. */
interface MessageProvider {
    /** Gives the chat's current conversation round when called. */
    fun roundInfoProvider(): () -> AIRoundInfo

    /** observer gets the id of each message that shows its regenerate button. */
    fun addShowRegenerateObserver(observer: (String) -> Unit)

    /** observer gets true when the list should scroll to its bottom. */
    fun addScrollToBottomObserver(observer: (Boolean) -> Unit)

    /** callback runs a quick action the list offers, with where it was tapped. */
    fun setOnQuickAction(callback: (QuickAction?, StatisticsEvent?) -> Unit)

    /** callback is told when the list starts sending. */
    fun setOnSendStart(callback: () -> Unit)

    /** provider gives the input's text for the list. */
    fun setInputTextProvider(provider: () -> String)
}
