package com.ss.android.vc.meeting.module.audiovideo

import com.ss.android.vc.mvpBase.MvpControl

interface AudioVideoControl : MvpControl {
    fun setMicMuted(muted: Boolean, fromUser: Boolean)

    fun setMicMuted(muted: Boolean, fromUser: Boolean, byPhone: Boolean)

    fun setCameraMuted(muted: Boolean, fromUser: Boolean)

    fun setAudioOutputMuted(muted: Boolean, fromUser: Boolean)

    /** Records whether the local audio and video were muted by a phone call. */
    fun setMutedByPhone(muted: Boolean)

    fun isMutedByPhone(): Boolean

    fun isAudioMuted(): Boolean

    /** Stops the local camera preview and mutes the local audio, as on an engine error. */
    fun stopAudioVideo()
}
