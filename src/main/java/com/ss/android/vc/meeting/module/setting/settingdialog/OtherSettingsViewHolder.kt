package com.ss.android.vc.meeting.module.setting.settingdialog

class OtherSettingsViewHolder() {
}
