package com.ss.android.vc.net.service

/** The pushes of the recording's state that the meeting receives (served through the net service locator). */
class RecordingState
