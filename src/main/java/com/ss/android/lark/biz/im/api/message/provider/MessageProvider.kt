package com.ss.android.lark.biz.im.api.message.provider

import com.bytedance.lark.pb.im.v1.AIRoundInfo

/** What the message list of an AI chat tells the parts around it. */
interface MessageProvider {
    /** Gives the chat's current conversation round when called. */
    fun roundInfoProvider(): () -> AIRoundInfo

    /** observer gets the id of each message that shows its regenerate button. */
    fun addShowRegenerateObserver(observer: (String) -> Unit)

    /** observer gets true when the list should scroll to its bottom. */
    fun addScrollToBottomObserver(observer: (Boolean) -> Unit)
}
