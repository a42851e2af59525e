package com.obralix.lark.component.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * A request to open the page of a route path, with its extras. Pages register their paths; a
 * path that no page registered fails with [NOT_FOUND].
 */
class RouterRequest(private val context: Context, val path: String) {
    private val intent = Intent()
    private var listener: RouterCallback.StartListener? = null

    fun putSerializable(key: String, value: Serializable) = apply { intent.putExtra(key, value) }

    fun putBoolean(key: String, value: Boolean) = apply { intent.putExtra(key, value) }

    fun putString(key: String, value: String) = apply { intent.putExtra(key, value) }

    fun startListener(listener: RouterCallback.StartListener) = apply { this.listener = listener }

    fun open() {
        val page = ROUTES[path]
        if (page == null) {
            listener?.onStartError(this, NOT_FOUND)
            return
        }
        intent.setClass(context, page)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        listener?.onStartSuccess(this)
    }

    companion object {
        const val NOT_FOUND = 404
        private val ROUTES = ConcurrentHashMap<String, Class<out Activity>>()

        /** Lets [path] open [page]. */
        @JvmStatic
        fun register(path: String, page: Class<out Activity>) {
            ROUTES[path] = page
        }
    }
}
