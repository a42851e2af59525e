/*
 * Lists the tab manager's tabs in an order that can be changed in place. items is the shown order,
 * and submit, move and remove all change it. An ItemTouchHelper callback lets removable rows be
 * dragged in edit mode, and each move reports the full new id order. Clicks, long clicks and
 * remove taps go to TabOrderListener.
 */
package com.ss.android.lark.tab.manager.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension
import com.ss.android.lark.tab.manager.model.TabManagerItem

/**
 * The tabs of the tab manager, in order. Tapping a tab opens it; a long tap selects it. In edit
 * mode a removable tab shows a remove button, and tabs that are not fixed can be dragged.
 */
class TabOrderListAdapter(private val listener: TabOrderListener) : RecyclerView.Adapter<TabOrderListAdapter.TabViewHolder>() {
    interface TabOrderListener {
        fun onTabSelected(data: TabManagerItem)
        fun onTabClicked(data: TabManagerItem)
        fun onTabRemoved(id: Long)
        fun onOrderChanged(ids: List<Long>)
    }

    class TabViewHolder(val row: LinearLayout, val icon: ImageView, val title: TextView, val remove: TextView) :
        RecyclerView.ViewHolder(row)

    /**
     * The shown order; move and remove change it without calling the listener for removals.
     */
    val items = ArrayList<TabManagerItem>()
    /**
     * Changing the mode rebinds every row, so the remove buttons and drag rules follow it at once.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Lets the tabs be dragged into another order while in edit mode. */
    val touchHelper = ItemTouchHelper(object : ItemElevationCallback() {
        // A row can be dragged up or down only in edit mode and only if its item is removable;
        // swiping is never allowed.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val item = items.getOrNull(viewHolder.adapterPosition)
            val movable = editMode && item != null && item.isRemovable
            return makeMovementFlags(if (movable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
        }

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // The row being displaced must be removable too. For example, with a non-removable tab
            // at 0, dropping tab 1 onto 0 is refused.
            if (items.getOrNull(to.adapterPosition)?.isRemovable != true) {
                return false
            }
            move(from.adapterPosition, to.adapterPosition)
            return true
        }

        // Never reached, since the swipe flags are 0.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    fun submit(list: List<TabManagerItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Moves the tab at [from] to [to] and tells the listener the new order. */
    fun move(from: Int, to: Int) {
        // Positions outside the list, such as NO_POSITION (-1) from a detached holder, are
        // ignored.
        if (from !in items.indices || to !in items.indices) {
            return
        }
        // Remove first, then insert at the target. For example, [A, B, C] with move(0, 2) removes
        // A to leave [B, C], then inserts it at 2, giving [B, C, A].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        // The listener gets the whole id order after every single step of a drag.
        listener.onOrderChanged(items.map { it.tabId })
    }

    /**
     * Looks the tab up by tabId. An absent id changes nothing, and the listener is not told either
     * way.
     */
    fun remove(id: Long) {
        val index = items.indexOfFirst { it.tabId == id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(context)
        val title = TextView(context)
        val remove = TextView(context)
        remove.text = "\u2212"
        row.addView(icon)
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(remove)
        return TabViewHolder(row, icon, title, remove)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = items[position]
        // A positive count follows the title, as "Docs 3".
        holder.title.text = if (item.count > 0) "${item.title} ${item.count}" else item.title
        (item.icon as? ChatWindowTabExtension.TabIconFromResource)?.let { holder.icon.setImageResource(it.resId) } ?: holder.icon.setImageDrawable(null)
        holder.remove.visibility = if (editMode && item.isRemovable) View.VISIBLE else View.GONE
        // Listeners are set again on each bind so they capture the item now at this position.
        holder.remove.setOnClickListener { listener.onTabRemoved(item.tabId) }
        holder.row.setOnClickListener { listener.onTabClicked(item) }
        holder.row.setOnLongClickListener {
            listener.onTabSelected(item)
            // Returning true consumes the long click so it is not also taken as a click.
            true
        }
    }
}
