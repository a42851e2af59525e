package com.ss.android.lark.tab.space.tab.add.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes and fills the rows of one kind of item on the add-tab pages. A binder names its two
 * steps either way (create/bind or onCreate/onBind); each defaults to the other.
 */
interface ItemBinder<VH : RecyclerView.ViewHolder, D> {
    /** Told when a row's item is tapped. */
    interface ItemClickListener<T> {
        fun onItemClick(data: T)
    }

    fun onCreateViewHolder(parent: ViewGroup): VH = createViewHolder(parent)

    fun onBindViewHolder(holder: VH, data: D): Unit = bindViewHolder(holder, data as Any)

    fun createViewHolder(parent: ViewGroup): VH = onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any): Unit = onBindViewHolder(viewHolder as VH, data as D)
}
