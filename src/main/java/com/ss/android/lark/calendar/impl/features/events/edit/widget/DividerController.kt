package com.ss.android.lark.calendar.impl.features.events.edit.widget

import android.view.View

/**
 * The dividers of the event editor: each shows only while the row above it does.
 */
class DividerController(private val rowsAndDividers: List<Pair<View, View>>) {
    fun refreshDividers() {
        rowsAndDividers.forEach { (row, divider) -> divider.visibility = if (row.visibility == View.VISIBLE) View.VISIBLE else View.GONE }
    }
}
