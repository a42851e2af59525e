/*
 * Extension helpers that bundle a decorator with the relation or the workspace it should act on,
 * as a Kotlin Pair.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.Workspace

fun RelationDecorator.pairWithRelation(relation: WikiRelation): Pair<RelationDecorator, WikiRelation> {
    return Pair(this, relation)
}

fun RelationDecorator.pairWithWorkspace(workspace: Workspace): Pair<RelationDecorator, Workspace> {
    return Pair(this, workspace)
}
