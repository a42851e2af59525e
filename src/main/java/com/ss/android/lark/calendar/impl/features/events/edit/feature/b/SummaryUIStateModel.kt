package com.ss.android.lark.calendar.impl.features.events.edit.feature.b

/** The summary row's state model, under the name some callers give it. */
typealias SummaryUIStateModel = com.ss.android.lark.calendar.impl.features.events.edit.feature.summary.SummaryUIStateModel
