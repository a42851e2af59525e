/*
 * Shows an attachment field's value as a grid of attachment covers instead of the base row's text,
 * while keeping the base holder's bind flow for the title and padding.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.attachment

import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.AttachmentEntity
import com.bytedance.ee.bear.bitable.card.view.cell.attachment.view.AttachmentGridView
import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener
import com.ss.android.lark.jxlh.R

/** An attachment cell: its attachments in the cell's attachment grid. */
class AttachmentCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val editPanelListener: RecordEditPanelListener,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate) {

    override fun showValue(value: Any?) {
        // A value that is not a list becomes an empty grid, and any element that is not an
        // attachment is dropped, so [a1, "x", a2] shows two covers.
        val attachments = (value as? List<*>)?.filterIsInstance<AttachmentEntity>() ?: emptyList()
        // In this holder's layout, cell_value must be an AttachmentGridView rather than the base
        // holder's TextView.
        itemView.findViewById<AttachmentGridView>(R.id.cell_value).setAttachments(attachments)
    }
}
