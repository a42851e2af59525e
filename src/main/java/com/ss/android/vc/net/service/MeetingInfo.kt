package com.ss.android.vc.net.service

/** The pushes of the meeting's info that the meeting receives (served through the net service locator). */
class MeetingInfo
