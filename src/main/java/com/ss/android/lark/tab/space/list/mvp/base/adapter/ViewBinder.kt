/*
 * Base for per-type binders. A subclass builds its own view holder and fills it from the data,
 * receiving a listener for clicks and the item position. It inherits the content-width helpers
 * from BaseViewBinder.
 */
package com.ss.android.lark.tab.space.list.mvp.base.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.mvp.base.OnItemListener

abstract class ViewBinder<VH : RecyclerView.ViewHolder, VD : BaseListViewData> :
    BaseViewBinder<VH, VD> {

    open var enabled: Boolean = true

    constructor(context: Context) : super(context)

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindViewHolder(
        viewHolder: VH,
        data: VD,
        listener: OnItemListener<VD>,
        position: Int
    )
}
