package com.bytedance.ee.bear.document.menu

/**
 * The icons of the title bar's menus by menu id: plugins register the icon and tint of the menus
 * the page may ask for.
 */
object MenuIconRegistry {
    private val icons = HashMap<String, Pair<Int, Int>>()

    @JvmStatic
    fun register(id: String, iconRes: Int, tintRes: Int) {
        synchronized(icons) { icons[id] = iconRes to tintRes }
    }

    @JvmStatic
    fun get(id: String?): Pair<Int, Int>? = synchronized(icons) { icons[id] }
}
