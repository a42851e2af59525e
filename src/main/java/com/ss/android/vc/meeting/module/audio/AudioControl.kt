/*
 * Declares one query, isAudioOn, for whether the meeting's audio is on.
 */
package com.ss.android.vc.meeting.module.audio

import com.ss.android.vc.mvpBase.MvpControl

interface AudioControl : MvpControl {
    fun isAudioOn(): Boolean
}
