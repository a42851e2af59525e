package com.ss.android.vc.module.inmeeting.padrightcontent

/** What the pad's right side panel shows. */
enum class PadRightContent {
    NONE, NOTES, SUBTITLE, CHAT, PARTICIPANTS;

    /** The panel shows something. */
    fun isShowing(): Boolean = this != NONE
}
