package com.ss.android.lark.myai.export

import com.ss.android.lark.myai.export.model.ChatContext
import java.io.Serializable

/** How to open My AI: which chat and mode, where to land, and the context it is opened with. */
class MyAiEntryParams private constructor(builder: Builder) : Serializable {
    private val chatId: String = builder.chatId
    private val aiChatModeId: Long = builder.aiChatModeId
    private val position: Int = builder.position
    private val fullScreen: Boolean = builder.fullScreen

    @Transient
    val chatContextProvider: (() -> ChatContext)? = builder.chatContextProvider

    @Transient
    private val control: PageControlResult? = builder.pageControl

    fun chatId(): String = chatId

    fun aiChatModeId(): Long = aiChatModeId

    /** The message position to show; -1 for the latest. */
    fun position(): Int = position

    fun isFullScreen(): Boolean = fullScreen

    fun chatContextProvider(): (() -> ChatContext)? = chatContextProvider

    fun getControl(): PageControlResult? = control

    fun newBuilder(): Builder = Builder(chatId, aiChatModeId).also {
        it.position = position
        it.fullScreen = fullScreen
        it.chatContextProvider = chatContextProvider
        it.pageControl = control
    }

    class Builder(internal val chatId: String, internal val aiChatModeId: Long) {
        internal var position: Int = -1
        internal var fullScreen: Boolean = false
        internal var chatContextProvider: (() -> ChatContext)? = null
        internal var pageControl: PageControlResult? = null

        fun position(position: Int) = apply { this.position = position }

        fun fullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }

        fun chatContextProvider(provider: (() -> ChatContext)?) = apply { this.chatContextProvider = provider }

        fun pageControl(control: PageControlResult?) = apply { this.pageControl = control }

        fun build(): MyAiEntryParams = MyAiEntryParams(this)
    }
}
