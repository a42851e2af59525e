package com.ss.android.lark.mine.impl.info.v2

/** The value that a loaded part of the info page confirms. */
class SuccessValue(val value: String)
