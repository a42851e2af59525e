package com.ss.android.vc.meeting.module.reaction.setting

interface FloatModeListener {
    /** Reactions float up (true) or pop up (false). */
    fun onSettingChange(isFloatMode: Boolean)
}
