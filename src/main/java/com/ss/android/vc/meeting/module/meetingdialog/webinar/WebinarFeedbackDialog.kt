package com.ss.android.vc.meeting.module.meetingdialog.webinar

class WebinarFeedbackDialog() {
}
