package com.ss.android.lark.widget.recyclerview.hive

import android.view.View

/**
 * A piece of a list cell: it makes its view holder over the cell's views, binds one item to it,
 * and hears when the view leaves the screen or is reused.
 */
interface ICellBlock<T, VH : HiveViewHolder> {
    fun getViewHolderClass(): Class<VH>

    /** A layout to put into the block's container, or 0 when the block binds views the cell already has. */
    fun getLayoutId(): Int

    fun getViewType(): Int

    fun createViewHolder(itemView: View): VH

    fun bind(holder: VH, item: T)

    fun onViewDetached(holder: VH)

    fun onViewRecycled(holder: VH)
}
