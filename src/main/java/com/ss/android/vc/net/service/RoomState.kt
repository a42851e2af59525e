package com.ss.android.vc.net.service

/** The pushes of rooms' states that the meeting receives (served through the net service locator). */
class RoomState
