package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db

/** Converts between the wiki tree's rows and its in-memory beans. */
object WikiDbConverter {
    /** The tokens of the rows a node is linked to: itself, its parent and its tree's root. */
    @JvmStatic
    fun getRelatedTokens(node: DBTreeNode): ArrayList<String> =
        listOf(node.nodeToken, node.parentToken, node.rootToken).filterNot { it.isNullOrEmpty() }.map { it!! }.distinct().toCollection(ArrayList())
}
