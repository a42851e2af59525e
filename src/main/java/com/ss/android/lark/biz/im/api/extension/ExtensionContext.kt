/*
 * Receives a plugin's extensions: classes under an extension type, as a list or one at a time,
 * plus chat window, cell and extension providers registered directly.
 */
package com.ss.android.lark.biz.im.api.extension

/** What a plugin registers its extensions with. */
interface ExtensionContext {
    fun register(type: ImExtensionType, classes: List<Class<*>>)

    fun register(type: ImExtensionType, clazz: Class<*>)

    fun registerChatWindowProvider(provider: com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowProvider)

    fun registerCellProvider(provider: com.ss.android.lark.biz.im.api.extension.cell.ChatCellProvider)

    fun registerExtensionProvider(provider: ExtensionProvider<*, *>)
}
