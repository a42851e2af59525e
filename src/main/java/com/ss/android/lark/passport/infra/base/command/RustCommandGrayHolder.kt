package com.ss.android.lark.passport.infra.base.command

/** The gray switch of passport's refactored Rust command services. */
object RustCommandGrayHolder {
    @JvmStatic
    @Volatile
    var gray: Boolean = false
}
