package com.bytedance.ee.bear.middleground.permission.secret.detail

/** One row of cells of the secret-level detail table (one cell per level) and its height. */
class SecretGroup(val textRow: Boolean) {
    private val items = ArrayList<EasterEggStatistics>()
    private var height = 0

    fun getItems(): MutableList<EasterEggStatistics> = items

    fun getHeight(): Int = height

    fun setHeight(height: Int) {
        this.height = height
    }
}
