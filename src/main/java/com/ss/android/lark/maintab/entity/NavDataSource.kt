package com.ss.android.lark.maintab.entity

/** Where the tabs came from: the app's defaults, the device's cache, or the server. */
enum class NavDataSource {
    DEFAULT,
    LOCAL,
    SERVER
}
