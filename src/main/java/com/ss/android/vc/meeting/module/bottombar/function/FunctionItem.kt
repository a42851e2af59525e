package com.ss.android.vc.meeting.module.bottombar.function

/** A function of the bottom bar's more panel. */
class FunctionItem(val type: FunctionType, val title: String?) {
    enum class FunctionType {
        PARTICIPANTS, CHAT, SHARE, RECORD, SUBTITLE, LABS, REACTION, SETTINGS, NOTES, MORE
    }
}
