package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

/** The wiki tree's node types. */
object WikiNodeTypes {
    const val DOCUMENT = 0
    const val SPACE = 1

    @JvmStatic
    fun isSpace(nodeType: Int): Boolean = nodeType == SPACE
}
