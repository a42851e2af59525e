/*
 * Shows at most five recent forward targets as text rows and turns taps into selections. diff,
 * setMultiSelectMode and clearSelectedItems each redraw the whole list. On a tap the consume
 * listener is asked first; if it does not take the tap, the item listener gets the item, its
 * position and the new selection.
 */
package com.ss.android.lark.forwardv3.recentforward

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/**
 * The row of chats forwarded to lately: a tap picks one (or toggles it when several may be
 * picked), unless the business takes the tap.
 */
class RecentForwardAdapter(
    private val context: Context,
    private val itemClickListener: RecentForwardItemClickListener,
    private val consumeListener: RecentForwardConsumeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface RecentForwardItemClickListener {
        fun onItemClick(info: SearchBaseInfo, position: Int, isSelect: Boolean)
    }

    interface RecentForwardConsumeListener {
        fun consumeItemClick(info: SearchBaseInfo): Boolean
    }

    companion object {
        /**
         * A list of 8 items keeps only its first 5; a shorter list is kept whole.
         */
        private const val MAX_SIZE = 5
    }

    private var items: List<SearchBaseInfo> = emptyList()
    private var multiSelect = false

    /** Shows the first items of the new list. */
    fun diff(list: List<SearchBaseInfo>) {
        items = list.take(MAX_SIZE)
        notifyDataSetChanged()
    }

    fun setMultiSelectMode(multi: Boolean) {
        multiSelect = multi
        notifyDataSetChanged()
    }

    fun clearSelectedItems() {
        items.forEach { it.selected(false) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        // This is 8 dp in pixels; at density 2.0 it is 16 px on each side.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        return RecentForwardViewHolder(text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]
        val text = holder.itemView as TextView
        text.text = if (multiSelect && info.isSelected) "\u2713 ${info.title}" else info.title
        text.setOnClickListener {
            if (consumeListener.consumeItemClick(info)) return@setOnClickListener
            // In single mode a tap always reports true and leaves the item's flag alone. In multi
            // mode it flips the flag first, so a selected item reports false.
            val select = if (multiSelect) !info.isSelected else true
            if (multiSelect) info.selected(select)
            itemClickListener.onItemClick(info, holder.bindingAdapterPosition, select)
        }
    }

    override fun getItemCount(): Int = items.size
}
