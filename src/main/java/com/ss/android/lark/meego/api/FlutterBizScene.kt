package com.ss.android.lark.meego.api

/** The scenes that open Flutter pages of Meego. */
enum class FlutterBizScene {
    MEEGO
}
