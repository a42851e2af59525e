package com.bytedance.ee.bear.bitable.card.view.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.ss.android.lark.jxlh.R

/**
 * A record list row that shows one cell: its title through the title presenter and its value in
 * the row's cell_value view. Holders of the field types change how the value shows.
 */
open class FieldCellHolder(
    itemView: View,
    val titlePresenter: CellTitlePresenter,
    val delegate: CardDelegate
) : RecyclerView.ViewHolder(itemView) {

    var cell: CardCellModel<*>? = null
        private set

    /** The last row of a list has no bottom gap. */
    var isTail = false

    private val defaultBottomPadding = itemView.paddingBottom

    /** With complete hit on, a tap anywhere on the row closes the card's more menu. */
    fun needCompleteHit(needCompleteHit: Boolean) {
        itemView.setOnClickListener(if (needCompleteHit) View.OnClickListener { delegate.hideMore() } else null)
    }

    fun bind(cell: CardCellModel<*>) {
        this.cell = cell
        titlePresenter.bindTitle(cell.field)
        itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, if (isTail) 0 else defaultBottomPadding)
        showValue(cell.value)
    }

    protected open fun showValue(value: Any?) {
        itemView.findViewById<TextView>(R.id.cell_value)?.text = displayText(value)
    }

    protected open fun displayText(value: Any?): String = when (value) {
        null -> ""
        is Collection<*> -> value.joinToString(", ") { displayText(it) }
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }
}
