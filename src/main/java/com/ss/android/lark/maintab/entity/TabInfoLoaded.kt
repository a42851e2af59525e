package com.ss.android.lark.maintab.entity

/** The tabs were loaded: from the server ([fromRemote]) or the device. */
class TabInfoLoaded(val tabInfo: TabInfo?, val fromRemote: Boolean)
