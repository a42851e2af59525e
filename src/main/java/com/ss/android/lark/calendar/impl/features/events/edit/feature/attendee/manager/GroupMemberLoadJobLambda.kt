/*
 * Loads group members first, then asks the view model to load members.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

internal suspend fun AttendeeManager.groupMemberLoadJobLambda() {
    loadGroupMembers()
    getViewModel().loadMembers()
}
