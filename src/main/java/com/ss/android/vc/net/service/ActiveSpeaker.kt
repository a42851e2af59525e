package com.ss.android.vc.net.service

/** The pushes of the active speaker that the meeting receives (served through the net service locator). */
class ActiveSpeaker
