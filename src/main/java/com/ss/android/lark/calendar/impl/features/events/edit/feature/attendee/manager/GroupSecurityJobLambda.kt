/*
 * Runs the manager's group security load as a suspending job.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

internal suspend fun AttendeeManager.groupSecurityJobLambda() {
    loadGroupSecurity()
}
