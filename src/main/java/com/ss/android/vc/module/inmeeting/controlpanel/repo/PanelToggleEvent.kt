package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** The mic button was clicked to toggle the mic. */
data class PanelToggleEvent(val toggle: Boolean)
