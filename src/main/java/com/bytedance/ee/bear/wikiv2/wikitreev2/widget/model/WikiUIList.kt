package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/** The rows the wiki tree shows, in order; indentOffset is the indent that shows as level 0. */
class WikiUIList(val nodes: List<WikiNode> = emptyList(), val indentOffset: Int = 0) {
    fun indexOf(uid: String): Int = nodes.indexOfFirst { it.uid == uid }
}
