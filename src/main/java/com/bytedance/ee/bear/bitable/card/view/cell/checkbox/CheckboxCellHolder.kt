/*
 * Shows a checkbox cell's value as the box's checked state and writes the box's new state back to
 * the bound cell on each tap. showValue sets the box from a value, and the click listener copies
 * the box's state into the cell.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.checkbox

import android.widget.CheckBox
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.ss.android.lark.jxlh.R

/** A checkbox cell; a tap on the box sets the cell. */
class CheckboxCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate) {

    private val checkBox = itemView.findViewById<CheckBox>(R.id.cell_value)

    init {
        // The box has already toggled itself when this runs, so isChecked is the new state. With
        // no cell bound, or one that is not a CardCellModel, the tap changes only the box.
        checkBox.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (cell as? CardCellModel<Any?>)?.value = checkBox.isChecked
        }
    }

    override fun showValue(value: Any?) {
        // Only a Boolean true checks the box. Null, false or any other value, such as the string
        // "true", leaves it unchecked.
        checkBox.isChecked = value == true
    }
}
