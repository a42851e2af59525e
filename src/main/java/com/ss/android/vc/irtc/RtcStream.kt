package com.ss.android.vc.irtc

/** A stream shown in a list item. */
class RtcStream(@JvmField val streamId: String?, @JvmField val rtcJoinId: String?, @JvmField val view: android.view.View?)
