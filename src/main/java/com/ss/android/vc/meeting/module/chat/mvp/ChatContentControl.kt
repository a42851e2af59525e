package com.ss.android.vc.meeting.module.chat.mvp

interface ChatContentControl {
}
