package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** The audio state the control panel's mic buttons draw (null: unchanged). */
data class PanelData2(
    val audioMode: Int? = null,
    val isCallOn: Boolean = false,
    val isMicLocked: Boolean? = null,
    val isGranted: Boolean? = null,
    val isMuted: Boolean? = null,
    val micEnabled: Boolean? = null,
    val resetTrigger: Boolean? = null,
    val micMuted: Boolean? = null,
    val notMutedText: String? = null,
    val isHost: Boolean = false,
    val isMutedBeforeGranted: Boolean = false,
    val visible: Boolean? = null,
    val clickState: Boolean? = null,
    private val roomName: String? = null
) {
    /** The mic's mode: the audio mode (3 is the room's audio). */
    fun micMode(): Int? = audioMode

    fun roomName(): String? = roomName
}
