package com.ss.android.lark.mm.module.detail.chapter.viewmodel

import com.ss.android.lark.assem.arch.extensions.Async
import com.ss.android.lark.assem.arch.extensions.Loading

/** The summary's chapters, the chapter being played, and the player's and translate bar's state. */
data class ChapterState(
    val chapters: Async<List<ChapterItem>?> = Loading(),
    val activeIndex: Int? = null,
    val seekTime: Long = -1L,
    val isCompletelyVisible: Boolean = true,
    val isTranslateBarShown: Boolean = false
)

/** A chapter of the minutes: its title and text, and the times it spans. */
data class ChapterItem(val title: String, val content: String, val startTime: Long, val stopTime: Long)
