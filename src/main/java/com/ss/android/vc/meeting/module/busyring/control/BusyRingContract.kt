/*
 * An empty contract interface for the busy ring module that declares no members.
 */
package com.ss.android.vc.meeting.module.busyring.control

interface BusyRingContract {
}
