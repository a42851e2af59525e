package com.ss.android.vc.net.service

/** The pushes of clicks on meeting cards that the meeting receives (served through the net service locator). */
class ClickListener
