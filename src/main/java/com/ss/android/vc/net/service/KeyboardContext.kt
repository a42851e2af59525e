package com.ss.android.vc.net.service

/** The pushes of chat keyboard context that the meeting receives (served through the net service locator). */
class KeyboardContext
