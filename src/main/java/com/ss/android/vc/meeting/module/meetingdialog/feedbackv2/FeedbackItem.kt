/*
 * Holds a selected flag and text, readable anywhere but settable only inside the class.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

class FeedbackItem {
    var isSelected = false
        private set
    var text: String? = null
        private set
}
