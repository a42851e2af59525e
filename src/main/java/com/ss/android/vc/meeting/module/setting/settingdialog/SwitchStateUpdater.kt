/*
 * Runnable that syncs the primary, secondary and tertiary switches on the holder to the flags it
 * reads from a VideoChatSetting when run.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.vc.lark.setting.VideoChatSetting

class SwitchStateUpdater(private val holder: OtherSettingsViewHolder, private val setting: VideoChatSetting) : Runnable {
    override fun run() {
        holder.primarySwitch?.setSwitchChecked(setting.isPrimaryEnabled())
        holder.secondarySwitch?.setSwitchChecked(setting.isSecondaryEnabled())
        holder.tertiarySwitch?.setSwitchChecked(setting.isTertiaryEnabled())
    }
}
