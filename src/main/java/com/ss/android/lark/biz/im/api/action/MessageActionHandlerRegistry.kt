package com.ss.android.lark.biz.im.api.action

/** The handlers of a page's message actions, one per handler type. */
interface MessageActionHandlerRegistry {
    fun <T : Any> register(type: Class<T>, handler: T)

    fun <T : Any> get(type: Class<T>): T?
}

/** Handles taps on a page's messages (registered under this type). */
interface MessageClickActionHandler

/** Handles a page's message menu actions (registered under this type). */
interface MessageMenuActionHandler

/** Handles a link tapped in a message; true when it took the link. */
interface UrlActionHandler {
    fun handleUrl(messageId: String, url: String): Boolean
}
