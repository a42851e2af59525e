package com.bytedance.ee.bear.wikiv2.home.api

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.NodeRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiHomeNode

object HomeApiUtils {
    /** The list rows that file each space under its list: list type, type id and class id. */
    @JvmStatic
    fun buildRelations(nodes: List<WikiHomeNode>?, type: Int, typeId: String?, classId: String?): List<NodeRelation> =
        nodes.orEmpty().map { node ->
            NodeRelation().apply {
                wikiToken = node.spaceId
                relationType = type
                parentToken = typeId
                childToken = classId
            }
        }
}
