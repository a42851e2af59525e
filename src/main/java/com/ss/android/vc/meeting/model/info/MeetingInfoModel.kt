/*
 * Declares an empty interface, which gives implementers no members to provide.
 */
package com.ss.android.vc.meeting.model.info

interface MeetingInfoModel {
}
