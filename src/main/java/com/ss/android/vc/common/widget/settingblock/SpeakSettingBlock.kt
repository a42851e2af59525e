package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/** Whether participants may unmute themselves, in meetings. */
class SpeakSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowParticipantsToUnmute) {
    private var serverAllow = false

    fun isAllowPartiUnMute(): Boolean = checkBox.isChecked

    fun setServerPushAllowPartiUnMute(allow: Boolean) {
        serverAllow = allow
        checkBox.isChecked = allow
    }

    /** Drops the user's change: back to the server's last value. */
    fun clearState() {
        checkBox.isChecked = serverAllow
    }
}
