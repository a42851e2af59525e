package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode

object WikiNodeUtils {
    /** New nodes are added under the tree's roots (a title root or a root), never under a shortcut. */
    @JvmStatic
    fun canAddChild(node: WikiNode): Boolean =
        (node.itemType == WikNodeType.TITLE_ROOT.value || node.itemType == WikNodeType.ROOT.value) && !node.isShortcut()
}
