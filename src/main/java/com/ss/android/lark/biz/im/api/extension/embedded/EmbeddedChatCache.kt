package com.ss.android.lark.biz.im.api.extension.embedded

import java.util.concurrent.ConcurrentHashMap

/** The data that an opener hands to an embedded chat page, by the id the page is opened with. */
object EmbeddedChatCache {
    private val data = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun put(id: String, value: Any) {
        data[id] = value
    }

    @JvmStatic
    fun get(id: String): Any? = data[id]

    @JvmStatic
    fun remove(id: String) {
        data.remove(id)
    }
}
