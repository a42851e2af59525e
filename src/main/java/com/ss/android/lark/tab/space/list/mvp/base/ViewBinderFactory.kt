/*
 * Keeps one binder per row type and sends creating and binding to the binder of that type. The
 * binders are stored under loose generic types so that one map can hold them all, which leaves it
 * to callers to match each binder's holder and data types.
 */
package com.ss.android.lark.tab.space.list.mvp.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.list.mvp.base.adapter.ViewBinder

/** The binders of a chat tab's rows, by row type. */
class ViewBinderFactory(context: Context) {
    private val binders: Map<Int, ViewBinder<RecyclerView.ViewHolder, BaseListViewData>> = mapOf(
        SpaceListViewData.TYPE_SPACE to cast(SpaceItemViewBinder(context))
    )

    @Suppress("UNCHECKED_CAST")
    private fun cast(binder: ViewBinder<*, *>) = binder as ViewBinder<RecyclerView.ViewHolder, BaseListViewData>

    /** Whether rows respond to taps. */
    fun setEnabled(enabled: Boolean) {
        binders.values.forEach { it.enabled = enabled }
    }

    /**
     * An unknown row type throws IllegalArgumentException naming it.
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder =
        requireNotNull(binders[viewType]) { "no binder for row type $viewType" }.createViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseListViewData> bindViewHolder(holder: RecyclerView.ViewHolder, item: T, listener: OnItemListener<T>, position: Int) {
        // A row whose type has no binder is left unbound, without error.
        binders[item.type]?.bindViewHolder(holder, item, listener as OnItemListener<BaseListViewData>, position)
    }
}
