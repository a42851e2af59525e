package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

class UserLoadJobCoroutine(private val attendeeManager: AttendeeManager) {
    // Runs the user loading steps one after another.
    suspend operator fun invoke() {
        // Each step runs in this fixed order; invoke returns after finishUserLoad.
        attendeeManager.startUserLoad()
        attendeeManager.continueUserLoad()
        attendeeManager.finishUserLoad()
    }
}
