/*
 * Merges a freshly fetched relation into an origin relation without reading the database.
 * decorateRelation sends an invalid appended relation to the subclass's handleInvalidRelation.
 * Otherwise it attaches a virtual root, hangs the appended root node under the origin root, and
 * merges the rest with mergeNetworkTree.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home

import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarTreeCtrlView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.UiCache
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.Workspace
import com.bytedance.ee.log.Logger

abstract class NetworkRelationDecorator(override val resultCode: ResultCode) : RelationDecorator {

    abstract val logTag: String
    /**
     * Read-only alias that always returns resultCode.
     */
    val currentResultCode: ResultCode
        get() = resultCode

    /**
     * 将节点挂载到 parentTree 的根节点下
     */
    fun attachNode(node: TreeNode?, parentTree: WikiRelation.Tree) {
        if (node == null) {
            return
        }
        node.parent_wiki_token = parentTree.root_token
        // If the origin tree already holds this token, that existing node only takes the new
        // has_child and parent token before addNode runs.
        val originNode = RelationTreeHelper.findNode(parentTree, node?.wiki_token)
        //原始节点子节点树的结构影响, 不予copy
        originNode?.let {
            it.has_child = node.has_child
            it.parent_wiki_token = node.parent_wiki_token
        }
        RelationTreeHelper.addNode(node, parentTree, false)
        // 填充 child map
        val wikiToken = node.wiki_token
        // A new empty child list is created only when none exists, so children already recorded
        // for this token are kept.
        var wikiNodeList = parentTree.child_map[wikiToken]
        if (wikiNodeList == null) {
            wikiNodeList = ArrayList()
            parentTree.child_map[wikiToken] = wikiNodeList
        }
    }

    override fun bindTreeCtrlView(treeCtrlView: SidebarTreeCtrlView, workspace: Workspace) {

    }

    override fun decorateRelation(appendRelation: WikiRelation, originRelation: WikiRelation, uiCache: UiCache): WikiRelation {
        Logger.info(logTag, "handleDecorateRelation start")
        // The origin is mutated in place and also returned in both branches.
        if (!appendRelation.isValid()) {
            handleInvalidRelation(originRelation)
        } else {
            mergeRelations(appendRelation, originRelation)
        }
        return originRelation
    }

    /**
     * Lets subclasses adjust the origin relation when the appended relation fails isValid.
     */
    abstract fun handleInvalidRelation(originRelation: WikiRelation)
    abstract fun attachVirtualRoot(virtualRootToken: String, rootTree: WikiRelation.Tree)
    private fun mergeRelations(appendRelation: WikiRelation, originRelation: WikiRelation) {
        val appendTree = appendRelation.tree
        val rootToken = appendTree.root_token
        val rootNode = appendTree.nodes?.get(rootToken)
        val originTree = originRelation.tree
        attachVirtualRoot(rootToken, originTree)
        attachNode(rootNode, originTree)
        // Unlike the cached decorator, the final merge goes through mergeNetworkTree with true as
        // its flag.
        RelationTreeHelper.mergeNetworkTree(appendTree, originTree, true)
    }
}
