package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/** The participants of a webinar: whether they may unmute themselves, with its suggestion tag. */
class ParticipantSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowParticipantsToUnmute) {
    private val suggestTag = TextView(context).also {
        it.visibility = View.GONE
        addView(it)
    }

    fun isAllowPartiUnMute(): Boolean = checkBox.isChecked

    fun setServerPushAllowPartiUnMute(allow: Boolean) {
        checkBox.isChecked = allow
    }

    fun setAllowUnMuteVisibility(visibility: Int) {
        checkBox.visibility = visibility
    }

    /** Shows where the suggestion comes from, or hides it. */
    fun setSuggestTagVisibility(source: String?, visible: Boolean) {
        suggestTag.text = source
        suggestTag.visibility = if (visible && !source.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
