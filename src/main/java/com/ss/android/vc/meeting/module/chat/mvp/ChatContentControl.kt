package com.ss.android.vc.meeting.module.chat.mvp

/** The meeting page's chat content: how it is laid out, and whether subtitles show beside it. */
interface ChatContentControl {
    fun getLayoutMode(): Int

    fun onSubtitleShowChanged(show: Boolean)
}
