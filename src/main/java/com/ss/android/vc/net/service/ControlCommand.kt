package com.ss.android.vc.net.service

/** The pushes of host control commands that the meeting receives (served through the net service locator). */
class ControlCommand
