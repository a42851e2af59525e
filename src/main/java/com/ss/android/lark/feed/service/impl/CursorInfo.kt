package com.ss.android.lark.feed.service.impl

/** Where a page of feed cards starts: the server's cursor position and rank time. */
data class CursorInfo(val position: Long, val rankTime: Long) {
    fun rankTimeLong(): Long = rankTime

    fun id(): Long = position
}
