/*
 * Default block: layout and view type 0, empty detach and recycle hooks, so subclasses override
 * only what they need.
 */
package com.ss.android.lark.widget.recyclerview.hive

import android.view.View

/** The usual [ICellBlock]: its holder is made from [getViewHolderClass] and binds through [bindData]. */
abstract class HiveBlock<T, VH : HiveViewHolder> : ICellBlock<T, VH> {
    override fun getLayoutId(): Int = 0

    override fun getViewType(): Int = 0

    /**
     * The holder class needs a no-argument constructor; attach then stores the view and runs
     * bindViews.
     */
    override fun createViewHolder(itemView: View): VH =
        getViewHolderClass().getDeclaredConstructor().newInstance().also { it.attach(itemView) }

    override fun bind(holder: VH, item: T) = bindData(holder, item)

    open fun bindData(viewHolder: VH, item: T) {
    }

    override fun onViewDetached(holder: VH) {
    }

    override fun onViewRecycled(holder: VH) {
    }
}
