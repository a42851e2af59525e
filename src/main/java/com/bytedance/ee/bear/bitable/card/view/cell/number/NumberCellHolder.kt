/*
 * Parses a number cell's edited text into a Double, stores it, and passes the stored result back
 * to showValue. The shown value is then what the cell holds rather than what was typed.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.number

import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.text.TextCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener

/** A number or currency cell, edited as text; what doesn't read as a number clears the cell. */
class NumberCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    editPanelListener: RecordEditPanelListener,
    isPage: Boolean
) : TextCellHolder(itemView, titlePresenter, delegate, editPanelListener, isPage) {

    override fun onEdited(cell: CardCellModel<Any?>, text: String) {
        // Spaces around the text are trimmed first: " 12.5 " stores 12.5, while "", "abc" or
        // "1,000" store null.
        cell.value = text.trim().toDoubleOrNull()
        showValue(cell.value)
    }
}
