package com.ss.android.vc.net.service

/** The pushes of the raised hands queue that the meeting receives (served through the net service locator). */
class HandsUpQueue
