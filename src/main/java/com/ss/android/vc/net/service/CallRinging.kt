package com.ss.android.vc.net.service

/** The pushes of a ringing call that the meeting receives (served through the net service locator). */
class CallRinging
