package com.ss.android.lark.biz.im.api.extension

import com.ss.android.lark.biz.im.api.extension.cell.ChatCellProvider

/**
 * One module's IM extensions; the app's service table lists the modules' implementations, and
 * ImExtensionService gathers what they give for a type.
 */
interface ImExtension {
    /** The module's extensions of the given type (none by default). */
    fun getExtensions(type: ImExtensionType): List<Any> = emptyList()

    /** The module's providers of message cells (none by default). */
    fun getCellProviders(): List<ChatCellProvider> = emptyList()

    /** The module's providers of message contents (none by default). */
    fun getExtensionProviders(): List<ExtensionProvider<*, *>> = emptyList()
}
