package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikNodeType

/** A node of the wiki tree as its views show it: a space or a document (possibly a shortcut). */
open class WikiNode(
    @JvmField var wiki_token: String = "",
    @JvmField var space_id: String = "",
    @JvmField var title: String? = null,
    @JvmField var node_type: Int = 0,
    @JvmField var obj_token: String? = null,
    @JvmField var obj_type: Int = 0,
    @JvmField var icon_info: String? = null,
    @JvmField var origin_wiki_token: String? = null
) {
    /** The row kind (a WikNodeType value), depth, whether it has and shows children, WikiState flags. */
    @JvmField var itemType: Int = WikNodeType.DOCUMENT.value
    @JvmField var indent: Int = 0
    @JvmField var has_child: Boolean = false
    @JvmField var isExpand: Boolean = false
    @JvmField var state: Int = 0

    val uid: String
        get() = wiki_token

    val isDirectory: Boolean
        get() = has_child

    /** A shortcut points at another node. */
    fun isShortcut(): Boolean = !origin_wiki_token.isNullOrEmpty()

    /** Whether the node is pinned to, or starred in, the space's quick access; whether a shortcut's origin is deleted. */
    @JvmField var is_explorer_pin: Boolean = false
    @JvmField var is_explorer_star: Boolean = false
    @JvmField var originIsDeleted: Boolean = false
}
