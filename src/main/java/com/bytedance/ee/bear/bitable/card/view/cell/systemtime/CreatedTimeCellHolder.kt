/*
 * Shows a created or changed time cell as year/month/day text, using the same
 * DateCellHolder.formatDate as date cells.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.systemtime

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.cell.date.DateCellHolder

/** The time the record was created or last changed. */
class CreatedTimeCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate) {

    /**
     * A value that is not a Number, including null, falls back to the inherited display text.
     */
    override fun displayText(value: Any?): String = DateCellHolder.formatDate(value) ?: super.displayText(value)
}
