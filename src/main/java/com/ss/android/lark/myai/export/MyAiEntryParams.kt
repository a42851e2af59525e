/*
 * Holds the settings for opening a My AI chat page; they are set through the nested Builder and
 * copied back into one with newBuilder. Only the chat id, chat mode id, position and full-screen
 * flag take part in Java serialization. The context provider, page control, message config,
 * quick-action params provider and extensions are transient and come back null when the object is
 * read back from a stream.
 */
package com.ss.android.lark.myai.export

import com.ss.android.lark.myai.export.model.ChatContext
import java.io.Serializable

/** How to open My AI: which chat and mode, where to land, and the context it is opened with. */
class MyAiEntryParams private constructor(builder: Builder) : Serializable {
    private val chatId: String = builder.chatId
    private val aiChatModeId: Long = builder.aiChatModeId
    private val position: Int = builder.position
    private val fullScreen: Boolean = builder.fullScreen

    /**
     * Transient, like the fields below it: none of them survive serialization, so a params object
     * read back from a stream has them all null.
     */
    @Transient
    val chatContextProvider: (() -> ChatContext)? = builder.chatContextProvider

    @Transient
    private val control: PageControlResult? = builder.pageControl

    @Transient
    private val messageConfig: Any? = builder.messageConfig

    @Transient
    private val quickActionParamsProvider: QuickActionParamsProvider? = builder.quickActionParamsProvider

    @Transient
    private val extensions: List<Any>? = builder.extensions

    fun chatId(): String = chatId

    fun aiChatModeId(): Long = aiChatModeId

    /** The message position to show; -1 for the latest. */
    fun position(): Int = position

    fun isFullScreen(): Boolean = fullScreen

    fun chatContextProvider(): (() -> ChatContext)? = chatContextProvider

    fun getControl(): PageControlResult? = control

    /**
     * control() and getControl() return the same field.
     */
    fun control(): PageControlResult? = control

    fun getAiChatModeId(): Long = aiChatModeId

    /** How the opener wants the page's messages shown; the page's message provider keeps it. */
    fun getMessageConfig(): Any? = messageConfig

    /** Adds the opener's parameters to a quick action's; null for none. */
    fun getQuickActionParamsProvider(): QuickActionParamsProvider? = quickActionParamsProvider

    /** The opener's extensions of the page (say [com.ss.android.lark.myai.export.extension.MyAIUrlHandler]s), in order. */
    fun extensions(): List<Any> = extensions ?: emptyList()

    /**
     * Copies every field, the transient ones included, so a caller can change one setting, e.g.
     * position, and build a new params object while this one stays as it is.
     */
    fun newBuilder(): Builder = Builder(chatId, aiChatModeId).also {
        it.position = position
        it.fullScreen = fullScreen
        it.chatContextProvider = chatContextProvider
        it.pageControl = control
        it.messageConfig = messageConfig
        it.quickActionParamsProvider = quickActionParamsProvider
        // Goes through extensions() so a null list becomes empty, which matches the builder's
        // non-null field.
        it.extensions = extensions()
    }

    class Builder(internal val chatId: String, internal val aiChatModeId: Long) {
        /**
         * -1 means the latest message, as position() documents, so a params object built without
         * setting a position opens there.
         */
        internal var position: Int = -1
        internal var fullScreen: Boolean = false
        internal var chatContextProvider: (() -> ChatContext)? = null
        internal var pageControl: PageControlResult? = null
        internal var messageConfig: Any? = null
        internal var quickActionParamsProvider: QuickActionParamsProvider? = null
        internal var extensions: List<Any> = emptyList()

        fun position(position: Int) = apply { this.position = position }

        fun fullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }

        fun chatContextProvider(provider: (() -> ChatContext)?) = apply { this.chatContextProvider = provider }

        fun pageControl(control: PageControlResult?) = apply { this.pageControl = control }

        fun messageConfig(config: Any?) = apply { this.messageConfig = config }

        fun quickActionParamsProvider(provider: QuickActionParamsProvider?) = apply { this.quickActionParamsProvider = provider }

        fun extensions(extensions: List<Any>) = apply { this.extensions = extensions }

        fun build(): MyAiEntryParams = MyAiEntryParams(this)
    }
}
