package com.ss.android.lark.browser.interfaces

/** Hears data that a page hands the container, by type. */
interface WebContentDataListener {
    fun onWebContentData(url: String?, type: String?, data: String?)
}
