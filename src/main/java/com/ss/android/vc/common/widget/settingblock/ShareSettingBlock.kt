package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/** Whether participants may share their screen. */
class ShareSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowParticipantsToShare)
