/*
 * Builds the meeting module's extensions lazily. The first call to any getter creates a Registry
 * and runs the plugin's registration into it, and every later call reads the same lists. The
 * Registry turns each registered class into an instance through its no-argument constructor and
 * groups the instances by extension type. Cell providers and extension providers go into separate
 * lists.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.ExtensionContext
import com.ss.android.lark.biz.im.api.extension.ExtensionProvider
import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.cell.ChatCellProvider
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowProvider

/**
 * The meeting module's IM extensions, as the app's service table names them: what
 * [VideoChatImPlugin] registers, each registered class made once; its chat window providers are
 * extensions of type CHAT_WINDOW_PROVIDER.
 */
class VideoChatImExtension : ImExtension {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still run the
     * registration only once.
     */
    private val registry: Registry by lazy { Registry().also { VideoChatImPlugin().registerExtensions(it) } }

    override fun getExtensions(type: ImExtensionType): List<Any> = registry.extensions[type].orEmpty()

    override fun getCellProviders(): List<ChatCellProvider> = registry.cellProviders

    override fun getExtensionProviders(): List<ExtensionProvider<*, *>> = registry.extensionProviders

    /** Collects a plugin's registrations. */
    private class Registry : ExtensionContext {
        val extensions = LinkedHashMap<ImExtensionType, MutableList<Any>>()
        val cellProviders = ArrayList<ChatCellProvider>()
        val extensionProviders = ArrayList<ExtensionProvider<*, *>>()

        override fun register(type: ImExtensionType, classes: List<Class<*>>) {
            classes.forEach { register(type, it) }
        }

        override fun register(type: ImExtensionType, clazz: Class<*>) {
            // A class without a no-argument constructor makes this throw during registration.
            // Registering the same class twice gives two instances.
            extensions.getOrPut(type) { ArrayList() }.add(clazz.getDeclaredConstructor().newInstance())
        }

        override fun registerChatWindowProvider(provider: ChatWindowProvider) {
            extensions.getOrPut(ImExtensionType.CHAT_WINDOW_PROVIDER) { ArrayList() }.add(provider)
        }

        override fun registerCellProvider(provider: ChatCellProvider) {
            cellProviders.add(provider)
        }

        override fun registerExtensionProvider(provider: ExtensionProvider<*, *>) {
            extensionProviders.add(provider)
        }
    }
}
