package com.ss.android.vc.meeting.module.share

class ShareVideoChatPresenter() {
}
