package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list of an attachment grid; with inner scroll open it scrolls inside the card's scrolling list. */
class AttachmentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    fun setOpenInnerScroll(open: Boolean) {
        isNestedScrollingEnabled = open
    }
}
