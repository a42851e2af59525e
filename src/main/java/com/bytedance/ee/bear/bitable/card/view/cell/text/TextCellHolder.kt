package com.bytedance.ee.bear.bitable.card.view.cell.text

import android.view.View
import android.widget.EditText
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener
import com.ss.android.lark.jxlh.R

/**
 * A text cell, edited in place: while its field has focus the list knows it as the cell being
 * edited, and the text is written to the cell when the focus leaves.
 */
open class TextCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    private val editPanelListener: RecordEditPanelListener,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate) {

    init {
        itemView.findViewById<EditText>(R.id.cell_value)?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                @Suppress("UNCHECKED_CAST")
                (cell as? CardCellModel<Any?>)?.let { onEdited(it, (v as EditText).text.toString()) }
            }
            editPanelListener.onEditPanelVisibleChanged(this, hasFocus)
        }
    }

    protected open fun onEdited(cell: CardCellModel<Any?>, text: String) {
        cell.value = text
    }
}
