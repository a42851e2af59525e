package com.ss.android.vc.meeting.module.countdown

class CountDownViewHolder() {
}
