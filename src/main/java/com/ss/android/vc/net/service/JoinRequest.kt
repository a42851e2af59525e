package com.ss.android.vc.net.service

/** The pushes of join requests that the meeting receives (served through the net service locator). */
class JoinRequest
