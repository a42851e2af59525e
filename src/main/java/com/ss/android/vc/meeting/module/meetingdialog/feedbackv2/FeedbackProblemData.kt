/*
 * Declares an empty interface for feedback problem data, with no members.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

interface FeedbackProblemData {
}
