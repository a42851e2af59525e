/*
 * Builds a document row in code, a text column beside a more button. Binding wires a tap on the
 * row and a tap on the more button to the listener separately, the latter tagged with EXTRA_MORE.
 */
package com.ss.android.lark.tab.space.list.mvp.base

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.list.mvp.base.adapter.ViewBinder

/** The row of a document: its title, its owner, and a "more" button. */
class SpaceItemViewBinder(context: Context) : ViewBinder<SpaceItemViewBinder.SpaceViewHolder, SpaceListViewData>(context) {
    class SpaceViewHolder(val row: LinearLayout, val title: TextView, val owner: TextView, val more: TextView) :
        RecyclerView.ViewHolder(row)

    override fun createViewHolder(parent: ViewGroup): SpaceViewHolder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        val owner = TextView(context)
        val more = TextView(context)
        more.text = "\u22EF"
        texts.addView(title)
        texts.addView(owner)
        /**
         * Width 0 with weight 1 gives the text column all the width the more button leaves, which
         * pins the button to the row's end.
         */
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(more)
        return SpaceViewHolder(row, title, owner, more)
    }

    override fun bindViewHolder(viewHolder: SpaceViewHolder, data: SpaceListViewData, listener: OnItemListener<SpaceListViewData>, position: Int) {
        viewHolder.title.text = data.title
        viewHolder.owner.text = data.ownerName
        // enabled is the binder-wide flag that ViewBinderFactory.setEnabled sets; a disabled row
        // doesn't deliver its own tap.
        viewHolder.row.isEnabled = enabled
        // The listeners capture position as it was at bind time.
        viewHolder.row.setOnClickListener { listener.onItemClick(data, position) }
        viewHolder.more.setOnClickListener { listener.onItemClickExtra(data, position, EXTRA_MORE) }
    }

    /**
     * The button's laid-out width, which is 0 before the first layout pass.
     */
    override fun getReservedWidth(holder: SpaceViewHolder, data: SpaceListViewData): Int = holder.more.width

    companion object {
        const val EXTRA_MORE = "more"
    }
}
