package com.ss.android.vc.meeting.module.transcribe.status

class TaskDispatcher() {
}
