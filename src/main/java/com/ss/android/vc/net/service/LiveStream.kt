package com.ss.android.vc.net.service

/** The pushes of live streams that the meeting receives (served through the net service locator). */
class LiveStream
