package com.ss.android.lark.feed.app.entity

import java.io.Serializable

/**
 * A piece of text a feed card shows.
 */
class TextProperty(val text: CharSequence) : Serializable {
    override fun toString(): String = text.toString()
}
