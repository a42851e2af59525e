package com.ss.android.vc.net.service

/** The pushes of the lobby's state that the meeting receives (served through the net service locator). */
class LobbyState
