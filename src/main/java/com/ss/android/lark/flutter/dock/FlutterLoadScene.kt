package com.ss.android.lark.flutter.dock

/** What a business's Flutter loading has reached: its engine preloaded, or a page opened. */
enum class FlutterLoadScene {
    ENGINE_PRELOAD,
    PAGE_OPEN
}
