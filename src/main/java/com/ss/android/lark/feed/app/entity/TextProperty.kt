package com.ss.android.lark.feed.app.entity

/**
 * A piece of text a feed card shows.
 */
class TextProperty(val text: CharSequence) {
    override fun toString(): String = text.toString()
}
