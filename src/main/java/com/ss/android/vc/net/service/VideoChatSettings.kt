package com.ss.android.vc.net.service

/** The pushes of the meeting's settings that the meeting receives (served through the net service locator). */
class VideoChatSettings
