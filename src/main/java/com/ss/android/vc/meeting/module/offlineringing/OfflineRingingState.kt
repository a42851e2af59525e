/*
 * The offline ringing session's states; RINGING is the only one.
 */
package com.ss.android.vc.meeting.module.offlineringing

enum class OfflineRingingState {
    RINGING
}
