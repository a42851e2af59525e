package com.ss.android.vc.net.service

/** The pushes of interpretation that the meeting receives (served through the net service locator). */
class Interpretation
