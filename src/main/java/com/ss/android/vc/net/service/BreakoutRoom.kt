package com.ss.android.vc.net.service

/** The pushes of the breakout rooms that the meeting receives (served through the net service locator). */
class BreakoutRoom
