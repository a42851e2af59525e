package com.bytedance.ee.bear.document.menu

/** The document menus' icons (icon, tint) by menu id, as the plugins registered them. */
object DocumentMenuIcons {
    @JvmStatic
    fun iconFor(id: String?): Pair<Int, Int>? = MenuIconRegistry.get(id)
}
