package com.ss.android.vc.meeting.module.orientation

/** A view that follows the meeting page's orientation. */
interface OrientationListener
