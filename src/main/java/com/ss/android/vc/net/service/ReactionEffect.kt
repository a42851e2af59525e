package com.ss.android.vc.net.service

/** The pushes of reaction effects that the meeting receives (served through the net service locator). */
class ReactionEffect
