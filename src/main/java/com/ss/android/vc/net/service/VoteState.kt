package com.ss.android.vc.net.service

/** The pushes of votes' states that the meeting receives (served through the net service locator). */
class VoteState
