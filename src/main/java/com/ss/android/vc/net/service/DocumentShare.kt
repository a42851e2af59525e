package com.ss.android.vc.net.service

/** The pushes of shared documents that the meeting receives (served through the net service locator). */
class DocumentShare
