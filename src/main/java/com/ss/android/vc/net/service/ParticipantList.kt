package com.ss.android.vc.net.service

/** The pushes of the participant list that the meeting receives (served through the net service locator). */
class ParticipantList
