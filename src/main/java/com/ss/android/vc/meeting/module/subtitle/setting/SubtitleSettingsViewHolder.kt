package com.ss.android.vc.meeting.module.subtitle.setting

class SubtitleSettingsViewHolder() {
}
