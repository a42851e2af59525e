package com.ss.android.lark.chat.utils

/** A text selection as the selection manager keeps it, with the screen x of the selected view. */
data class SelectionState(
    val startX: Int,
    val startY: Int,
    val endX: Int,
    val endY: Int,
    val startEdge: Boolean,
    val editable: Boolean,
    val screenX: Int
)
