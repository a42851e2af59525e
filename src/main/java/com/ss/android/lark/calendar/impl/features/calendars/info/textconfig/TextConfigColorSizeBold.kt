/*
 * Holds a text resource together with its color, size and bold flag.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info.textconfig

import com.ss.android.lark.calendar.impl.features.common.propertyconfig.TextRes

data class TextConfigColorSizeBold(
    val text: TextRes,
    val textColor: Int,
    val size: Int,
    val isBold: Boolean
)
