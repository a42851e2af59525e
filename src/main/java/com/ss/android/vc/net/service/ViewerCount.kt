package com.ss.android.vc.net.service

/** The pushes of the viewer count that the meeting receives (served through the net service locator). */
class ViewerCount
