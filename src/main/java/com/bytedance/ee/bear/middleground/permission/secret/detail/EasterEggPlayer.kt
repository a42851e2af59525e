package com.bytedance.ee.bear.middleground.permission.secret.detail

/**
 * A left-hand row of the secret-level detail table: its title, whether its cells show text (else
 * a switch), and the row height the table sets.
 */
class EasterEggPlayer(val textRow: Boolean, private val title: String) {
    private var height = 0

    fun getTitle(): String = title

    fun getHeight(): Int = height

    fun setHeight(height: Int) {
        this.height = height
    }
}
