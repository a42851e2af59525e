package com.ss.android.lark.biz.im.api.action

/** The message action handlers of an embedded My AI page. */
class LarkMyAIMessageHandlerProvider : MessageActionHandlerRegistry {
    private val handlers = LinkedHashMap<Class<*>, Any>()

    override fun <T : Any> register(type: Class<T>, handler: T) {
        handlers[type] = handler
    }

    override fun <T : Any> get(type: Class<T>): T? = handlers[type]?.let(type::cast)
}
