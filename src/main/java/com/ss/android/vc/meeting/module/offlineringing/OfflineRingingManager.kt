package com.ss.android.vc.meeting.module.offlineringing

object OfflineRingingManager {
}
