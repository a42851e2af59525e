/*
 * Each subclass supplies a layout, which is inflated into this frame during construction; bind
 * writes the attachment's name into that layout's attachment_name text.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.attachment.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity
import com.ss.android.lark.jxlh.R

/** The cover of an attachment: its layout shows the attachment's name. */
abstract class AttachmentCoverView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context!!, attrs, defStyleAttr) {

    init {
        inflate(context, getLayoutId(), this)
    }

    /**
     * This runs from init before the subclass's own fields are initialized, so it must not read
     * them.
     */
    abstract fun getLayoutId(): Int

    fun bind(attachment: AttachmentEntity) {
        findViewById<TextView>(R.id.attachment_name).text = attachment.name
    }
}
