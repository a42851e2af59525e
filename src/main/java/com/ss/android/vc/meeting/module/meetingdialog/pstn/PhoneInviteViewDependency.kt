/*
 * Declares an empty dependency interface for the phone invite page.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn

interface PhoneInviteViewDependency {
}
