package com.ss.android.vc.net.service

/** The pushes of the host's controls that the meeting receives (served through the net service locator). */
class HostControl
