package com.ss.android.lark.todo.impl.features.detail.time

/** The date and time picked on the time wheel; month counts from 0. */
data class TimePickedData(val year: Int, val month: Int, val day: Int, val hour: Int, val minute: Int)
