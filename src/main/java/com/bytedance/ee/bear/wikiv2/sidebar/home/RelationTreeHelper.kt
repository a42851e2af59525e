package com.bytedance.ee.bear.wikiv2.sidebar.home

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation

/**
 * Edits the sidebar's wiki trees: adds and finds nodes, and merges one tree into another. A
 * node already in a tree stays unless a call says to overwrite it.
 */
object RelationTreeHelper {
    @JvmStatic
    fun addNode(node: TreeNode, tree: WikiRelation.Tree, overwrite: Boolean) {
        val token = node.wiki_token ?: return
        if (overwrite || !tree.nodes.containsKey(token)) tree.nodes[token] = node
    }

    @JvmStatic
    fun findNode(tree: WikiRelation.Tree, wikiToken: String?): TreeNode? = wikiToken?.let { tree.nodes?.get(it) }

    @JvmStatic
    fun getNode(tree: WikiRelation.Tree, wikiToken: String?): TreeNode? = findNode(tree, wikiToken)

    /** Merges a cached part: each parent's children are joined, the ones the tree lacks after. */
    @JvmStatic
    fun mergeTree(from: WikiRelation.Tree, to: WikiRelation.Tree, overwrite: Boolean) {
        mergeNodes(from, to, overwrite)
        from.child_map.forEach { (parent, children) -> join(to.child_map.getOrPut(parent) { ArrayList() }, children) }
    }

    /** Merges a server answer: its children of a parent replace the tree's. */
    @JvmStatic
    fun mergeNetworkTree(from: WikiRelation.Tree, to: WikiRelation.Tree, overwrite: Boolean) {
        mergeNodes(from, to, overwrite)
        from.child_map.forEach { (parent, children) -> to.child_map[parent] = ArrayList(children) }
    }

    /** Merges a tree whose first level joins the other tree's first level. */
    @JvmStatic
    fun mergeTreeAsChild(child: WikiRelation.Tree, parent: WikiRelation.Tree, overwrite: Boolean) {
        mergeTree(child, parent, overwrite)
        join(parent.root_list, child.root_list)
    }

    private fun mergeNodes(from: WikiRelation.Tree, to: WikiRelation.Tree, overwrite: Boolean) {
        from.nodes.values.forEach { addNode(it, to, overwrite) }
    }

    private fun join(into: ArrayList<String>, tokens: List<String>?) {
        tokens?.forEach { if (!into.contains(it)) into.add(it) }
    }
}
