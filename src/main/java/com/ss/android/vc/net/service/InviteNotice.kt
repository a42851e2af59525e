package com.ss.android.vc.net.service

/** The pushes of invitations that the meeting receives (served through the net service locator). */
class InviteNotice
