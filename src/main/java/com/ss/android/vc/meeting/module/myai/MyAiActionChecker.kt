package com.ss.android.vc.meeting.module.myai

object MyAiActionChecker {
}
