package com.ss.android.vc.lark.setting

/** The user's meeting settings, as the server gives them. */
class VideoChatSetting(private val smartNotesOpen: Boolean) {
    fun isSmartNotesOpen(): Boolean = smartNotesOpen
}
