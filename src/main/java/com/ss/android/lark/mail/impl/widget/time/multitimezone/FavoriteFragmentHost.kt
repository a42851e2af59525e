package com.ss.android.lark.mail.impl.widget.time.multitimezone

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R

/**
 * The row of one time zone: its name, its offset, and a check mark on the picked one; a tap picks
 * it.
 */
class FavoriteFragmentHost(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById(R.id.mail_timezone_name)
    private val offsetView: TextView = itemView.findViewById(R.id.mail_timezone_offset)
    private val checkView: ImageView = itemView.findViewById(R.id.mail_timezone_check)

    fun bind(item: TimezoneItem, listener: MultiTimezoneAdapter.TimezoneSelectListener?) {
        nameView.text = item.displayName
        offsetView.text = item.offsetText
        checkView.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener { listener?.onItemSelected(item) }
    }
}
