package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** A change of the control panel's notes buttons (null: unchanged). */
data class PanelRepoUpdate(
    val isShowNotesAIButton: Boolean? = null,
    val isFinishedCreatingNotes: Boolean? = null,
    val updateScaleNotes: Boolean? = null
)
