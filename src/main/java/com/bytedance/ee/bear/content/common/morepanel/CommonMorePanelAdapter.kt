/*
 * Binds a list of CommonMorePanelItemData to rows of the content_common_panel_item layout and
 * reports clicks on enabled rows to itemListener. Setting items redraws the whole list. The icon
 * and arrow show only for a positive drawable id and are hidden otherwise.
 */
package com.bytedance.ee.bear.content.common.morepanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R

/**
 * The rows of a more panel: an item's icon (its id, when a drawable), its text (detail), its
 * value (key) and a trailing arrow (its order, when a drawable). Disabled rows can't be chosen.
 */
class CommonMorePanelAdapter : RecyclerView.Adapter<CommonMorePanelAdapter.Holder>() {
    var itemListener: CommonMorePanelItemListener? = null

    /**
     * Each new list triggers notifyDataSetChanged, so every visible row is bound again; a null
     * list shows zero rows.
     */
    var items: List<CommonMorePanelItemData>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_panel_item_icon)
        val detail: TextView = view.findViewById(R.id.tv_panel_item_detail)
        val value: TextView = view.findViewById(R.id.tv_panel_item_value)
        val arrow: ImageView = view.findViewById(R.id.iv_panel_item_arrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.content_common_panel_item, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // items is non-null here because getItemCount returns 0 while it is null.
        val data = items!![position]
        showDrawable(holder.icon, data.id)
        showDrawable(holder.arrow, data.order)
        holder.detail.text = data.detail
        holder.value.text = data.key
        holder.itemView.isEnabled = data.enabled
        // The click checks enabled again and reports adapterPosition, the row's current position,
        // rather than the position it was bound at.
        holder.itemView.setOnClickListener {
            if (data.enabled) {
                itemListener?.onItemClick(holder.adapterPosition, data)
            }
        }
    }

    private fun showDrawable(view: ImageView, res: Int) {
        // An id of zero or below sets the view to GONE, so it takes no space in the row.
        if (res > 0) {
            view.setImageResource(res)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
