package com.ss.android.lark.statistics.extensions

/** Extra parameters of a statistics event. */
class EventParams(val params: Map<String, String>)
