/*
 * The choice code is 1 when show is true and 2 when false.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

fun toChoice(show: Boolean) = if (show) 1 else 2
