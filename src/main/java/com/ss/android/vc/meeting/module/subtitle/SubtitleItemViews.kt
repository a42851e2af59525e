package com.ss.android.vc.meeting.module.subtitle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/** The views of the subtitle entry in a meeting menu: its title, icon and paid tag. */
class SubtitleItemViews {
    @JvmField
    var root: View? = null
    @JvmField
    var title: TextView? = null
    @JvmField
    var icon: ImageView? = null
    @JvmField
    var tagContainer: View? = null
    @JvmField
    var tagText: TextView? = null

    fun bind(holder: View) {
        root = holder
        title = holder.findViewById(R.id.subtitle_item_title)
        icon = holder.findViewById(R.id.subtitle_item_icon)
        tagContainer = holder.findViewById(R.id.subtitle_item_tag_container)
        tagText = holder.findViewById(R.id.subtitle_item_tag_text)
    }
}
