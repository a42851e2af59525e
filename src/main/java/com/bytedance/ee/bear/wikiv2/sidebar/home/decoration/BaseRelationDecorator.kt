/*
 * Template for merging an appended wiki relation into an original one. decorateRelation checks the
 * appended relation's isValid flag and hands off to the subclass's mergeRelation or
 * handleInvalidRelation. It always returns the original relation, which those methods change in
 * place. Subclasses call replaceRootToken while merging to re-key the original tree's root across
 * root_list, child_map and nodes. bindTreeCtrlView turns the fixed resultCode and the workspace's
 * emptiness into the sidebar's empty state.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home.decoration

import com.bytedance.ee.bear.wikiv2.sidebar.home.RelationDecorator
import com.bytedance.ee.bear.wikiv2.sidebar.home.ResultCode
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarEmptyState
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarTreeCtrlView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.UiCache
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.Workspace
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.JsonUtils

/**
 * The resultCode is fixed at construction and decides how bindTreeCtrlView sets the sidebar state.
 */
abstract class BaseRelationDecorator(override val resultCode: ResultCode) : RelationDecorator {
    val resultCode2: ResultCode
        get() = resultCode

    /**
     * Subclasses supply this tag, and every log line written by this class uses it.
     */
    abstract val logTag: String


    /**
     * 合并时的处理
     */
    abstract fun mergeRelation(appendRelation: WikiRelation, originRelation: WikiRelation,
                               uiCache: UiCache)

    /**
     * WikiRelation 数据非法时的处理
     *
     * @param originRelation 原始 relation
     */
    abstract fun handleInvalidRelation(originRelation: WikiRelation)

    override fun bindTreeCtrlView(treeCtrlView: SidebarTreeCtrlView, workspace: Workspace) {
        // DECO with an empty workspace gives EMPTY, and OTHERWISE OK. DEC1 always gives EMPTY.
        // DEC2 sets ERROR only when the workspace is empty and otherwise leaves the current state
        // alone. Any other code changes nothing.
        when (resultCode) {
            ResultCode.DECO -> if (workspace.isEmpty()) {
                treeCtrlView.setEmptyState(SidebarEmptyState.EMPTY)
            } else {
                treeCtrlView.setEmptyState(SidebarEmptyState.OK)
            }
            ResultCode.DEC1 -> treeCtrlView.setEmptyState(SidebarEmptyState.EMPTY)
            ResultCode.DEC2 -> if (workspace.isEmpty()) {
                treeCtrlView.setEmptyState(SidebarEmptyState.ERROR)
            }
            else -> {
            }
        }
    }

    /**
     * 替换 tree 的 root token
     *
     * @param parentTree 需要替换 root 的树
     * @param realTreeNode 新的 root 节点
     * @param uiCache 刷新 UI 数据的 cache
     */
    fun replaceRootToken(parentTree: WikiRelation.Tree, realTreeNode: TreeNode, uiCache: UiCache) {
        val newRoot = realTreeNode.wiki_token
        val oldRoot = parentTree.root_token
        // When the new node has no wiki_token, nothing is changed and the UI cache is not updated.
        if (parentTree.root_token == oldRoot && newRoot != null) {
            uiCache.update(realTreeNode)
            Logger.i(logTag, "updateRootToken, ${JsonUtils.maskToken(parentTree.root_token)} -> ${JsonUtils.shortToken(newRoot)}")
            parentTree.root_token = newRoot
            // 更新根节点列表
            parentTree.root_list?.let {
                // Only the first occurrence of the old token is overwritten, and it keeps its
                // position. If the old token is absent, the list stays as it is.
                val index = it.indexOf(oldRoot)
                if (index >= 0) {
                    parentTree.root_list?.set(index, newRoot)
                }
            }
            // 更新 child_map
            parentTree.child_map?.let {
                val rootChild = it[oldRoot]
                if (rootChild != null) {
                    // The old root's children move under the new key. The removal is skipped when
                    // both tokens are equal, because it would otherwise delete the entry just
                    // written.
                    it[newRoot] = rootChild
                    if (newRoot != oldRoot) parentTree.child_map.remove(oldRoot)
                }
            }
            // 更新 node
            parentTree.nodes?.let {
                val oldNode = it[oldRoot]
                if (oldNode != null) {
                    // The new node takes the old node's type and title so the displayed root keeps
                    // its label. For example, when root "a" becomes "b", nodes["b"] holds the new
                    // node with a's title and "a" is removed.
                    realTreeNode.wiki_node_type = oldNode.wiki_node_type
                    realTreeNode.title = oldNode.title
                    it[newRoot] = realTreeNode
                    if (newRoot != oldRoot) parentTree.nodes.remove(oldRoot)
                }
            }
        }
    }

    override fun decorateRelation(appendRelation: WikiRelation, originRelation: WikiRelation, uiCache: UiCache): WikiRelation {
        // tree 合并处理
        Logger.i(logTag, "handleDecorateRelation start")
        when (appendRelation.isValid) {
            true -> mergeRelation(appendRelation, originRelation, uiCache)
            false -> {
                handleInvalidRelation(originRelation)
            }
        }
        // The same instance that was passed in is returned, so callers see the in-place changes.
        return originRelation
    }
}
