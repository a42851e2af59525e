/*
 * Reacts to float-mode setting changes by logging the new value under the holder's tag. It then
 * swaps the float-mode switch's description between the float-up and pop-up option text.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.reaction.setting.FloatModeListener

/**
 * 悬浮/弹出模式变更时更新选项描述
 */
class FloatModeChangeListener(private val holder: OtherSettingsViewHolder) : FloatModeListener {
    override fun onSettingChange(isFloatMode: Boolean) {
        VCLogHelper.log(holder.logTag,"[onSettingChange]", "isFloatMode:$isFloatMode")
        // Nothing is updated when the holder has no float mode switch bound.
        holder.floatModeSwitch?.setIconDesc(ViewUtils.getString(if (isFloatMode) R.string.View_G_FloatUp_Options else R.string.View_G_PopUp_Options))
    }
}
