package com.ss.android.vc.meeting.module.meetingdialog.sip

import android.view.View

/**
 * What the room system (SIP) dialog and the bottom bar's panels read of the meeting: the camera's
 * effects, the page's panels and its extra views.
 */
interface SipDialogParams {
    fun removeEffect(type: String?)

    fun applyEffectToken(tokenStr: String)

    fun updateEffect(btnIcon: String?)

    fun setEffectEnabled(statue: Boolean)

    fun setFilterEnabled(statue: Boolean)

    fun applyEffect(type: String?, operation: String?, from: String?, fromId: String?, targetType: Int, icon: IntArray?, propIcon: Array<String?>?, count: Int, password: String?)

    fun refreshEffects()

    fun notifyEffectsChanged()

    fun addContentView(view: View)

    fun removeContentView(view: View)

    fun showParticipants()

    fun showMeetingPanel()

    fun onBottomBarStart()
}
