package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

/**
 * What the tree's view keeps per node beside the data: whether it is expanded, and the title
 * it shows.
 */
class UiCache {
    private val caches = HashMap<String, NodeCache>()

    fun getNodeCache(wikiToken: String?): NodeCache? = wikiToken?.let { caches[it] }

    /** Takes the node's data into its cache entry, creating the entry if the node has none. */
    fun update(node: TreeNode) {
        val token = node.wiki_token ?: return
        caches.getOrPut(token) { NodeCache() }.title = node.title
    }

    class NodeCache {
        var expanded: Boolean = false
        var title: String? = null
    }
}
