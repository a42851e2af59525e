/*
 * Inflates a document row from its layout, looks up its four views once per holder, and on bind
 * fills them from the selected document. showStatus fixes the status mark's visibility for every
 * row of this binder, and taps go to the optional listener. bind accepts any add-tab item but
 * fills only documents.
 */
package com.ss.android.lark.tab.space.tab.add.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData

/** The row of a document: its icon, title and owner, with a status mark when [showStatus]. */
class AddSpaceItemBinder(
    private val context: Context,
    private val listener: ItemBinder.ItemClickListener<SpaceSelectViewData>?,
    private val showStatus: Boolean
) : ItemBinder<AddSpaceItemBinder.AddSpaceViewHolder, SpaceSelectViewData> {
    class AddSpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs once, when the holder is made; a layout missing one of these ids fails
         * here with a NullPointerException, since the properties are non-null.
         */
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
        val statusView: View = itemView.findViewById(R.id.status)
    }

    /**
     * With attachToRoot false, RecyclerView attaches the row itself while parent still supplies
     * its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup): AddSpaceViewHolder =
        AddSpaceViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_chat_tab_space_add_list_item, parent, false))

    override fun onBindViewHolder(holder: AddSpaceViewHolder, data: SpaceSelectViewData) {
        holder.iconView.setImageResource(R.drawable.ud_icon_tab_drive_colorful)
        holder.titleView.text = data.title
        holder.subtitleView.text = data.ownerName
        holder.statusView.visibility = if (showStatus) View.VISIBLE else View.GONE
        // With no listener, taps do nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(data) }
    }

    /** Fills [holder] with [data] when it is a document. */
    fun bind(holder: AddSpaceViewHolder, data: AddTabBaseViewData<*>) {
        if (data is SpaceSelectViewData) {
            onBindViewHolder(holder, data)
        }
    }
}
