package com.ss.android.lark.todo.impl.features.detail.time

/** The day picked in the month view; month counts from 0. */
data class MonthPickedData(val year: Int, val month: Int, val dayOfMonth: Int)
