package com.ss.android.lark.calendar.impl.features.events.edit.feature.summary

/**
 * A part of the state of the event editor's summary row.
 */
interface SummaryUIStateModel
