package com.ss.android.vc.meeting.module.foregroundservice

object VoipRingingService {
}
