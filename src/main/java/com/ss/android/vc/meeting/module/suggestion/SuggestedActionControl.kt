/*
 * Declares an empty interface for the meeting's suggested actions, with no members.
 */
package com.ss.android.vc.meeting.module.suggestion

interface SuggestedActionControl {
}
