package com.ss.android.lark.chat.utils

/** The text the user selected in a message and where it lies on screen (its top and bottom). */
data class SelectedTextLocationInfo(val text: CharSequence, val top: Int, val bottom: Int)
