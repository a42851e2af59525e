package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.jxlh.R

/** Whether a webinar's audience may raise hands. */
class WebinarAudienceSettingBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckSettingBlock(context, attrs, R.string.View_M_AllowAudienceToRaiseHands)
