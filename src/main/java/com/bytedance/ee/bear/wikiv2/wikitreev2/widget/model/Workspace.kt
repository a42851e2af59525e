package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation

/**
 * The tree a wiki view shows: a space's relation.
 */
class Workspace(val spaceId: String?, val relation: WikiRelation) {
    fun findNode(wikiToken: String): TreeNode? = relation.tree?.nodes?.get(wikiToken)

    /** Empty when the root has no children. */
    fun isEmpty(): Boolean = relation.tree?.root_list.isNullOrEmpty()
}
