package com.ss.android.vc.meeting.module.myai

class MyAiActionParser() {
}
