package com.ss.android.vc.net.service

/** The pushes of favourite meetings that the meeting receives (served through the net service locator). */
class FavoriteFragmentHost
