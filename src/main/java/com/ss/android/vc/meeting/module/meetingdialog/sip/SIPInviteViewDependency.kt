/*
 * A type for SIP invite pages' dependency; it declares no members.
 */
package com.ss.android.vc.meeting.module.meetingdialog.sip

interface SIPInviteViewDependency {
}
