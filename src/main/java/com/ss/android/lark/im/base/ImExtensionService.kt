package com.ss.android.lark.im.base

import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.biz.im.api.extension.ExtensionProvider
import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.content.MessageContentRenderer

/** The IM extensions of one type, from every module's ImExtension in the app's service table. */
object ImExtensionService {
    @JvmStatic
    fun <T> getExtensions(type: ImExtensionType, clazz: Class<T>): List<T> {
        val result = ArrayList<T>()
        PluginServiceLoader.loadAll(ImExtension::class.java).forEach { extension ->
            extension.getExtensions(type).filterIsInstanceTo(result, clazz)
        }
        return result
    }

    /** The message list's cells that the modules' cell providers give. */
    @JvmStatic
    fun getMessageCells() = extensions().flatMap { it.getCellProviders() }.flatMap { it.getMessageCells() }

    /** The renderers of message contents that the modules' content list providers give. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getContentRenderers() = extensions().flatMap { it.getExtensionProviders() }
        .flatMap { (it as ExtensionProvider<Unit, Collection<MessageContentRenderer<*>>>).getContentProviders(Unit) }

    private fun extensions() = PluginServiceLoader.loadAll(ImExtension::class.java).asSequence().toList()
}
