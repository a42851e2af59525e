package com.bytedance.ee.bear.middleground.permission.secret.detail

/**
 * A cell of the secret-level detail table: a level's header or setting text, or a switch and
 * whether it is on.
 */
class EasterEggStatistics(private val text: String = "", val showSwitch: Boolean = false, val checked: Boolean = false) {
    fun getText(): String = text
}
