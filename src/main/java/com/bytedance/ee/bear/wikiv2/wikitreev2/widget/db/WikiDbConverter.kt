package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation

/** Converts between the wiki tree's rows and its in-memory beans. */
object WikiDbConverter {
    /** The tokens of the rows a node is linked to: itself, its parent and its tree's root. */
    @JvmStatic
    fun getRelatedTokens(node: DBTreeNode): ArrayList<String> =
        listOf(node.nodeToken, node.parentToken, node.rootToken).filterNot { it.isNullOrEmpty() }.map { it!! }.distinct().toCollection(ArrayList())

    /** The tree node a cached row holds. */
    @JvmStatic
    fun toTreeNode(row: DBTreeNode): TreeNode = TreeNode().apply {
        wiki_token = row.nodeToken
        parent_wiki_token = row.parentToken
        space_id = row.spaceId
        title = row.title
        wiki_node_type = row.nodeType
        has_child = row.childCount > 0
    }

    /**
     * The cached part of a space's tree under one node: that node as root, its children as the
     * first level, and every cached node with its children (in sort order). Invalid (no tree)
     * when the cache holds nothing under the node.
     */
    @JvmStatic
    fun toWikiRelation(snapshot: TreeSnapshot?, wikiToken: String): WikiRelation {
        val relation = WikiRelation()
        val rows = snapshot?.children.orEmpty()
        if (rows.none { it.parentToken == wikiToken }) return relation
        val tree = WikiRelation.Tree()
        tree.root_token = wikiToken
        rows.sortedWith(compareBy<DBTreeNode> { it.sortWeight }.thenBy { it.sortKey }).forEach { row ->
            val token = row.nodeToken ?: return@forEach
            tree.nodes[token] = toTreeNode(row)
            row.parentToken?.let { tree.child_map.getOrPut(it) { ArrayList() }.add(token) }
        }
        tree.root_list.addAll(tree.child_map[wikiToken].orEmpty())
        relation.tree = tree
        return relation
    }
}
