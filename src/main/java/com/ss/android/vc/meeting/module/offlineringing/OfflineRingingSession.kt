package com.ss.android.vc.meeting.module.offlineringing

class OfflineRingingSession() {
}
