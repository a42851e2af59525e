/*
 * Holds an event summary string with its visibility and a highlight flag, exposed through the
 * SummaryUIStateModel interface.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.main

import com.ss.android.lark.calendar.impl.features.events.edit.data.UIVisibility
import com.ss.android.lark.calendar.impl.features.events.edit.feature.b.SummaryUIStateModel

data class SummaryUIState(
    val summary: String,
    val summaryUIVisibility: UIVisibility,
    val isSummaryHighlight: Boolean
) : SummaryUIStateModel
