package com.ss.android.lark.biz.im.api.message.extension

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.biz.im.api.message.provider.MessageProvider
import com.ss.android.lark.myai.export.model.QuickActionBatch
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What an AI chat's message list gets from the AI extension: the current round, the quick actions
 * to show under the answer, and what to do when the user runs one; the list tells it back when it
 * shows a regenerate button, wants to scroll, starts a send or refreshes.
 */
class AiMessageExtension private constructor(builder: Builder) : MessageExtension, MessageProvider {
    private val roundInfo: () -> AIRoundInfo = builder.roundInfoProvider ?: { AIRoundInfo.Builder().build() }
    val quickActionsFlow: MutableStateFlow<QuickActionBatch>? = builder.quickActionsFlow

    private val regenerateObservers = CopyOnWriteArrayList<(String) -> Unit>()
    private val scrollObservers = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val refreshListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    var onQuickAction: ((QuickAction?, StatisticsEvent?) -> Unit)? = null
        private set
    var onSendStart: (() -> Unit)? = null
        private set
    var inputTextProvider: (() -> String)? = null
        private set

    /** Whether the list keeps the full offset of a message it scrolls to (an embedded page's way). */
    var fullOffsetStrategy = false
        private set

    /** How the page's opener wants its messages shown. */
    var messageConfig: Any? = null
        private set

    fun setFullOffsetStrategy(full: Boolean) {
        fullOffsetStrategy = full
    }

    fun setMessageConfig(config: Any?) {
        messageConfig = config
    }

    override fun roundInfoProvider(): () -> AIRoundInfo = roundInfo

    override fun addShowRegenerateObserver(observer: (String) -> Unit) {
        regenerateObservers.add(observer)
    }

    override fun addScrollToBottomObserver(observer: (Boolean) -> Unit) {
        scrollObservers.add(observer)
    }

    /** The list's messages show again, for a new round; force: even those not changed. */
    fun refresh(force: Boolean) = refreshListeners.forEach { it(force) }

    fun addRefreshListener(listener: (Boolean) -> Unit) {
        refreshListeners.add(listener)
    }

    override fun setOnQuickAction(callback: (QuickAction?, StatisticsEvent?) -> Unit) {
        onQuickAction = callback
    }

    override fun setOnSendStart(callback: () -> Unit) {
        onSendStart = callback
    }

    override fun setInputTextProvider(provider: () -> String) {
        inputTextProvider = provider
    }

    /** The list shows the regenerate button of the message. */
    fun notifyRegenerateShown(messageId: String) = regenerateObservers.forEach { it(messageId) }

    fun notifyScrollToBottom(needScroll: Boolean) = scrollObservers.forEach { it(needScroll) }

    class Builder {
        internal var roundInfoProvider: (() -> AIRoundInfo)? = null
        internal var quickActionsFlow: MutableStateFlow<QuickActionBatch>? = null

        fun setRoundInfoProvider(provider: () -> AIRoundInfo) = apply { roundInfoProvider = provider }

        fun setQuickActionsFlow(flow: MutableStateFlow<QuickActionBatch>?) = apply { quickActionsFlow = flow }

        fun build() = AiMessageExtension(this)
    }
}
