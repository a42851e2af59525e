/*
 * Shows one filter's choices as a scrolling column of text rows in a plain dialog, all built in
 * the constructor. FilterDialog and FilterDialogs pass the finished reset text and the option
 * list. The dialog only draws them and forwards clicks, so any change of state belongs to the two
 * callbacks.
 */
package com.ss.android.lark.search.redesign.filter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData

/**
 * The dialog of one filter: its title, an option that clears the filter ("all" or "reset"), and
 * the filter's options, the chosen ones ticked. Choosing an option tells [onOptionSelected].
 */
class SearchFilterDialog(
    context: Context,
    title: String?,
    resetText: String?,
    private val onResetClick: View.OnClickListener?,
    val options: List<TypeSelectData>,
    private val onOptionSelected: (TypeSelectData) -> Unit
) : Dialog(context) {
    val titleView = TextView(context)
    val resetView = TextView(context)
    val optionViews = ArrayList<TextView>()

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // This is 16 dp in pixels for the column's edges, and each row gets half of it. At density
        // 2.0 the edge is 32 px and each row has 16 px above and below.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        column.setPadding(padding, padding, padding, padding)
        titleView.text = title
        column.addView(titleView)
        // A null text leaves out the reset row. Any other text, even an empty one, adds the row.
        if (resetText != null) {
            resetView.text = resetText
            resetView.setPadding(0, padding / 2, 0, padding / 2)
            resetView.setOnClickListener { onResetClick?.onClick(it) }
            column.addView(resetView)
        }
        for (option in options) {
            val view = TextView(context)
            view.text = (if (option.isSelected) "\u2713 " else "") + option.title
            view.isSelected = option.isSelected
            view.setPadding(0, padding / 2, 0, padding / 2)
            view.setOnClickListener { onOptionSelected(option) }
            optionViews.add(view)
            column.addView(view)
        }
        val scroll = ScrollView(context)
        scroll.addView(column)
        setContentView(scroll)
    }
}
