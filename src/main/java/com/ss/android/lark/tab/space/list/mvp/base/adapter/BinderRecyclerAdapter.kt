/*
 * Feeds a RecyclerView by handing view holder creation and binding to a ViewBinderFactory. Each
 * item's type value becomes its view type, and the factory receives that same value again in
 * onCreateViewHolder. Clicks raised during binding go to a private OnItemListener, which forwards
 * them to the optional ItemActionListener.
 */
package com.ss.android.lark.tab.space.list.mvp.base.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.mvp.base.OnItemListener
import com.ss.android.lark.tab.space.list.mvp.base.ViewBinderFactory

class BinderRecyclerAdapter<T : BaseListViewData> constructor(private val context: Context, val actionListener: ItemActionListener<T>?) : LarkRecyclerViewBaseAdapter<RecyclerView.ViewHolder, T>() {

    interface ItemActionListener<T : BaseListViewData> {

        fun onItemClick(data: T, position: Int)

        fun onItemClickExtra(data: T, position: Int, clickId: String?)
    }

    /**
     * Built on first use with adapterContext. Calling setBinderEnabled also triggers that build if
     * it has not happened yet.
     */
    private val mBinderFactory: ViewBinderFactory by lazy { ViewBinderFactory(adapterContext) }

    val adapterContext: Context
        get() = context

    fun setBinderEnabled(enabled: Boolean) {
        mBinderFactory.setEnabled(enabled)
    }

    /**
     * The value returned here is the one RecyclerView passes back to onCreateViewHolder, so it
     * picks the factory's holder for this item.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        mBinderFactory.bindViewHolder(holder, item, itemListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return mBinderFactory.createViewHolder(viewType, parent)
    }

    /**
     * Forwards both callbacks unchanged. When actionListener is null, clicks are dropped.
     */
    private val itemListener: OnItemListener<T> = object : OnItemListener<T> {
        override fun onItemClick(viewData: T, position: Int) {
            actionListener?.onItemClick(viewData, position)
        }

        override fun onItemClickExtra(viewData: T, position: Int, extra: String?) {
            actionListener?.onItemClickExtra(viewData, position, extra)
        }
    }
}
