package com.ss.android.vc.net.service

/** The pushes of follow sessions that the meeting receives (served through the net service locator). */
class FollowSession
