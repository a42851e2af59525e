package com.ss.android.lark.calendar.impl.features.remind.util

/** The number that the string spells, or [default] when it spells none. */
fun String.toLongOrDefault(default: Long): Long = toLongOrNull() ?: default
