package com.ss.android.vc.net.service

/** The pushes of settings panels that the meeting receives (served through the net service locator). */
class PanelWrapper
