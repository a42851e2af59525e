package com.ss.android.lark.screenprotect.model

/**
 * What a page's intent says of its secure flag: nothing (None), keep the page's own (Original),
 * always ban screenshots (Ban), always allow them (Allow).
 */
enum class FlagState(val value: Int) {
    None(0),
    Original(1),
    Ban(2),
    Allow(3)
}
