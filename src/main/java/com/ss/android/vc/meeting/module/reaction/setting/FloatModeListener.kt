package com.ss.android.vc.meeting.module.reaction.setting

interface FloatModeListener {
}
