package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode

object WikiNodeUtils {
    /** A node takes a new child unless it is a shortcut or the tree's empty-row placeholder. */
    @JvmStatic
    fun canAddChild(node: WikiNode): Boolean = !node.isShortcut() && node.itemType != WikNodeType.NONE.value
}
