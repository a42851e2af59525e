/*
 * An empty interface with no members for implementers to provide.
 */
package com.ss.android.vc.meeting.module.recovery.control

interface RecoveryControl {
}
