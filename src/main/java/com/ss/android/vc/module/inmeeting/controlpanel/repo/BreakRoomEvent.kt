package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** The breakout room button's state: shown while active. */
data class BreakRoomEvent(val active: Boolean? = null)
