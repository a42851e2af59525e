/*
 * Merges an appended personal-space relation into the original one. If the appended tree has a
 * node for its own root token, that node first becomes the original tree's root through
 * replaceRootToken. Then the appended tree is merged in with mergeTree, passing false. Finally,
 * every non-null space and permission field of the appended relation replaces the original's. An
 * invalid appended relation leaves the original unchanged.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home.decoration

import com.bytedance.ee.bear.wikiv2.sidebar.home.RelationTreeHelper
import com.bytedance.ee.bear.wikiv2.sidebar.home.ResultCode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.UiCache
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation

/**
 * 个人空间 root 合并
 */
class PersonalRelationDecoratorOne(resultCode: ResultCode) :
        BaseRelationDecorator(resultCode) {

    override val logTag: String
        get() = "RelationDecoration-Personal#1"

    override fun mergeRelation(appendRelation: WikiRelation, originRelation: WikiRelation,
                               uiCache: UiCache) {
        val parentTree = originRelation.tree

        appendRelation.tree?.let { childTree ->
            RelationTreeHelper.getNode(childTree, childTree.root_token)?.let {
                // The root is replaced before merging, so the merge works against the new root
                // token.
                replaceRootToken(parentTree, it, uiCache)
            }

            RelationTreeHelper.mergeTree(childTree, parentTree, false)
        }

        // A null field in the appended relation keeps the original's value.
        appendRelation.space?.let { originRelation.space = it }
        appendRelation.space_perm?.let { originRelation.space_perm = it }
        appendRelation.user_space_perm?.let { originRelation.user_space_perm = it }
    }

    override fun handleInvalidRelation(originRelation: WikiRelation) {

    }

    companion object
}
