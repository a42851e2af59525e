/*
 * An empty interface; it declares no members for implementers.
 */
package com.ss.android.vc.meeting.module.record

interface RecordController {
}
