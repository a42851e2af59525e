/*
 * Holds the IM SDK's three services in volatile fields that install sets together, and hands them
 * out under several accessor names for Java and Kotlin callers. Every getter throws
 * IllegalStateException until install has run. The chat status listener calls pass through to the
 * installed chat service, so they throw before install too.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.chatstatus.ChatStatusListener

/**
 * The IM SDK's services. The IM module installs its implementations with [install] when it
 * starts; a service asked for before that throws.
 */
object ChatService {
    @Volatile
    private var messages: IMessageService? = null

    @Volatile
    private var chats: IChatService? = null

    @Volatile
    private var chatters: IChatterService? = null

    /**
     * A later install replaces all three services.
     */
    @JvmStatic
    fun install(messageService: IMessageService, chatService: IChatService, chatterService: IChatterService) {
        messages = messageService
        chats = chatService
        chatters = chatterService
    }

    /**
     * instance and getInstance() both return this object; the renamed Java getter keeps the
     * property from clashing with getInstance().
     */
    val instance: ChatService
        @JvmName("instance") get() = this

    @JvmStatic
    fun getInstance(): ChatService = this

    @JvmStatic
    fun messageService(): IMessageService = messages ?: throw IllegalStateException("IM SDK not started")

    @JvmStatic
    fun getMessageService(): IMessageService = messageService()

    /**
     * The Java getter is renamed because getMessageService() already exists.
     */
    val messageService: IMessageService
        @JvmName("messageServiceProperty") get() = messageService()

    @JvmStatic
    fun chatService(): IChatService = chats ?: throw IllegalStateException("IM SDK not started")

    @JvmStatic
    fun getChatterService(): IChatterService = chatters ?: throw IllegalStateException("IM SDK not started")

    fun addChatStatusListener(listener: ChatStatusListener) = chatService().addChatStatusListener(listener)

    fun removeChatStatusListener(listener: ChatStatusListener) = chatService().removeChatStatusListener(listener)
}
