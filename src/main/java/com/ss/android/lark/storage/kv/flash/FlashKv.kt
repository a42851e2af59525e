/*
 * Process-wide entry point that hands out builders. Each build opens the SharedPreferences file of
 * the given name in private mode and wraps it in a FlashKvStore, which may have an error listener.
 */
package com.ss.android.lark.storage.kv.flash

import android.content.Context

/**
 * Opens named key-value stores that are read often and saved in the background.
 */
class FlashKv private constructor(private val context: Context) {
    class Builder internal constructor(private val context: Context, private val name: String) {
        private var listener: FlashKvListener? = null

        fun listener(listener: FlashKvListener): Builder {
            this.listener = listener
            return this
        }

        /**
         * Every call makes a new FlashKvStore. The preferences behind it come from
         * Context.getSharedPreferences for that name.
         */
        fun build(): FlashKvStore = FlashKvStore(context.getSharedPreferences(name, Context.MODE_PRIVATE), name, listener)
    }

    fun newBuilder(name: String): Builder = Builder(context, name)

    companion object {
        @Volatile
        private var instance: FlashKv? = null

        @JvmStatic
        fun getInstance(context: Context): FlashKv =
            instance ?: synchronized(this) {
                // Double-checked creation under the lock, keeping the application context when
                // there is one. The first caller's context is kept, and contexts passed later are
                // ignored.
                instance ?: FlashKv(context.applicationContext ?: context).also { instance = it }
            }
    }
}
