/*
 * Checks an email cell's edited text when its field loses focus. Empty text, or text the supplied
 * validator accepts, is written to the cell. Rejected text shows a failure toast, and the cell's
 * current value is passed back to showValue.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.email

import android.view.View
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.text.TextCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.ss.android.lark.jxlh.R

/** An email cell: an edited text that the validator rejects is not written to the cell. */
class EmailCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    editPanelListener: RecordEditPanelListener,
    isPage: Boolean,
    private val validator: (String) -> Boolean
) : TextCellHolder(itemView, titlePresenter, delegate, editPanelListener, isPage) {

    override fun onEdited(cell: CardCellModel<Any?>, text: String) {
        // Empty text skips the validator, so the cell can still be cleared.
        if (text.isEmpty() || validator(text)) {
            cell.value = text
        } else {
            Toast.showFailureText(itemView.context, R.string.Bitable_Field_EmailInvalid)
            showValue(cell.value)
        }
    }
}
