package com.bytedance.lark.express.cache

import android.util.LruCache
import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.express.command.Command

class CommandCache(maxSize: Int) {

    // No cache is kept when maxSize is not positive
    var cache: LruCache<String, List<Command>>? = if (maxSize > 0) LruCache(maxSize) else null

    fun get(expr: String): List<Command>? {
        // Keys are trimmed on both get and put, so " a+b " and "a+b" share one entry.
        return cache?.get(expr.trim())
    }

    // The write is handed to the engine callback and skipped when none is set
    fun put(expr: String, commands: List<Command>) {
        ExprEngine.callback?.enqueue {
            cache?.put(expr.trim(), commands)
        }
    }

}
