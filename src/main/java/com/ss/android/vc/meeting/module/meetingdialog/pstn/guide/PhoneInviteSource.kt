/*
 * Lists where a phone invite guide can be opened from.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.guide

enum class PhoneInviteSource {
    MEETING_SHARE_ACTION_POPUP
}
