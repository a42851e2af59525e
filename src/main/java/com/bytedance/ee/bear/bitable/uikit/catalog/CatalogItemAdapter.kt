/*
 * Shows CatalogItemModel rows through CatalogItemView and can let users drag them. setItems stores
 * the click handler, attaches or detaches the ItemTouchHelper together with the callback's
 * handler, and then swaps in the new list. convert binds each row with the stored handler and the
 * current list width.
 */
package com.bytedance.ee.bear.bitable.uikit.catalog

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ss.android.lark.jxlh.R

class CatalogItemAdapter(
    private val context: Context,
    private val action: String,
    private val whiteTheme: Boolean
) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.bitable_catalog_item_in_adapter_layout) {

    private var actionHandler: ActionHandler? = null
    private val touchCallback = CatalogItemTouchCallback(context, this, action)
    private val itemTouchHelper = ItemTouchHelper(touchCallback)

    private fun bindItem(helper: BaseViewHolder, item: CatalogItemModel) {
        val view = helper.itemView as CatalogItemView
        view.bind(item, actionHandler, recyclerView.measuredWidth)
        view.setPanelStyle(whiteTheme)
    }

    /**
     * Every list element must be a CatalogItemModel; any other type fails the cast with a
     * ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindItem(helper, item as CatalogItemModel)
    }

    fun setItems(data: ArrayList<CatalogItemModel>, actionHandler: ActionHandler, drag: Boolean) {
        this.actionHandler = actionHandler
        if (drag) {
            // Dragging is turned on only when the adapter already has a RecyclerView; otherwise
            // this call leaves the touch helper as it was.
            recyclerView?.let {
                itemTouchHelper.attachToRecyclerView(it)
                touchCallback.setActionHandler(actionHandler)
            }
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            touchCallback.setActionHandler(null)
        }
        setNewData(data)
    }
}
