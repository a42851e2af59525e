package com.ss.android.lark.widget.select

/**
 * A text selection: the text, where it starts and ends on screen (x, y of its first and last
 * character), whether it starts at the text's start, and whether the text can be edited.
 */
data class SelectionInfo(
    val text: CharSequence,
    val startX: Int,
    val startY: Int,
    val endX: Int,
    val endY: Int,
    val startEdge: Boolean,
    val editable: Boolean
)
