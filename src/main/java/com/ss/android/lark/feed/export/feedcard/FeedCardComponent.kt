package com.ss.android.lark.feed.export.feedcard

import android.content.Context
import android.view.View

/**
 * One part of a feed card (avatar, title, preview...): makes its view once and shows the data
 * bound to it.
 */
abstract class FeedCardComponent<D, V : View>(protected val context: Context) {
    /** The component's view, made on first use. */
    val view: V by lazy { onCreateView(context) }

    /** The component's view, under the name some cards use. */
    val itemView: V
        get() = view

    /** The data last bound. */
    var data: D? = null
        private set

    protected abstract fun onCreateView(context: Context): V

    protected abstract fun onBind(view: V, data: D)

    fun bind(data: D) {
        this.data = data
        onBind(view, data)
    }

    fun bindState(data: D) = bind(data)
}
