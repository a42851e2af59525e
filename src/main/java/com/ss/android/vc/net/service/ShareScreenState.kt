package com.ss.android.vc.net.service

/** The pushes of screen sharing that the meeting receives (served through the net service locator). */
class ShareScreenState
