package com.ss.android.vc.meeting.module.subtitle.setting

object SubtitleSettingDialogFactory {
}
