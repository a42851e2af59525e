package com.ss.android.vc.net.service

/** The pushes of the meeting's end that the meeting receives (served through the net service locator). */
class MeetingEnd
