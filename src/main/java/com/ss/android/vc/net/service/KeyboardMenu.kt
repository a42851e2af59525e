package com.ss.android.vc.net.service

/** The pushes of chat keyboard menus that the meeting receives (served through the net service locator). */
class KeyboardMenu
