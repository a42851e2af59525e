/*
 * Declares an empty in-call control interface with no members.
 */
package com.ss.android.vc.meeting.module.incall

interface InCallControl {
}
