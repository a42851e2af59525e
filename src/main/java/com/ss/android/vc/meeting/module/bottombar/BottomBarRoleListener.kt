/*
 * Declares three abstract callbacks: one for role changes, one for a two-flag visibility change,
 * and one for microphone permission with its open state. Members written with and without abstract
 * are equally abstract.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.ParticipantMeetingRole

interface BottomBarRoleListener {
//<editor-fold defaultstate="collapsed" desc="BottomBarRoleListener">
    companion object {
        init {
            Covode.recordClassIndex(155343)
        }
    }

    abstract fun onRoleChanged(role: ParticipantMeetingRole)
    abstract fun onVisibilityChanged(flag1 : Boolean ,flag2 : Boolean)
    fun onMicPermissionChanged(granted: Boolean, isOpen: Boolean)
//</editor-fold>
}
