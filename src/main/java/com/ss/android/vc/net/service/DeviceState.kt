package com.ss.android.vc.net.service

/** The pushes of the local devices' states that the meeting receives (served through the net service locator). */
class DeviceState
