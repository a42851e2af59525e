package com.ss.android.vc.net.service

/** The pushes of in-meeting chat messages that the meeting receives (served through the net service locator). */
class ChatMessage
