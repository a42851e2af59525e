package com.bytedance.ies.bullet.kit.resourceloader.loader.f

/**
 * Stand-in for a text helper of the maker's container library, under its obfuscated name: whether
 * a text has any characters.
 */
object b {
    @JvmStatic
    fun b(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
