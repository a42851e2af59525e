/*
 * Declares an empty interface named MeetingControl in the meetingcontrol package.
 */
package com.ss.android.vc.meeting.module.meetingcontrol

interface MeetingControl {
}
