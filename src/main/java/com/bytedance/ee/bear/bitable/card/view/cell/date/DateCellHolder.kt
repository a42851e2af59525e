/*
 * Shows date cells as a year/month/day text in the device's locale. Values that are not numbers
 * fall back to the inherited display. formatDate is shared, so other time cells format the same
 * way.
 */
package com.bytedance.ee.bear.bitable.card.view.cell.date

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date cell: its time (milliseconds) shown as a date. */
class DateCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val editPanelListener: RecordEditPanelListener,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate) {

    /**
     * A String or null makes formatDate return null, so the parent's text is used. A 0 is still a
     * Number and formats as the epoch date.
     */
    override fun displayText(value: Any?): String = formatDate(value) ?: super.displayText(value)

    companion object {
        // Fractional milliseconds are cut off by toLong. Each call makes a new formatter, so no
        // formatter is shared between calls.
        @JvmStatic
        fun formatDate(value: Any?): String? =
            (value as? Number)?.let { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(it.toLong())) }
    }
}
