package com.ss.android.lark.guidemgr.core.entity

/** A guide and whether the user has seen it. */
class GuideInfo(val key: String, private val shown: Boolean) {
    fun hasShown(): Boolean = shown
}
