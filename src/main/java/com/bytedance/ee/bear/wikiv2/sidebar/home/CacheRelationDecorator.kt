/*
 * Merges an appended relation into an origin relation using data cached in the local database.
 * decorateRelation first enriches the appended tree: it reads its root-level nodes from the
 * database and, for each node the UI cache marks as expanded, merges in that node's stored
 * children. It then grafts the appended tree into the origin tree. Subclasses supply the log tag
 * and attachVirtualRoot, which runs before the appended root node is attached. An invalid appended
 * relation leaves the origin untouched.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.home

import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarTreeCtrlView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.UiCache
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiRelation
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDbConverter
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.Workspace
import com.bytedance.ee.log.Logger

abstract class CacheRelationDecorator(override val resultCode: ResultCode) : RelationDecorator {

    /**
     * 将节点挂载到 tree 的根节点下
     */
    private fun attachNode(node: TreeNode?, tree: WikiRelation.Tree) {
        if (node == null) {
            return
        }
        // The node is reparented to the tree's root token before it is added, so it hangs directly
        // under that root.
        node.parent_wiki_token = tree.root_token
        RelationTreeHelper.addNode(node, tree, false)

        // 填充 child map
        val wikiToken = node.wiki_token
        // A new empty child list is created only when none exists, so a list of children already
        // present for this token is kept.
        var wikiNodeList = tree.child_map[wikiToken]
        if (wikiNodeList == null) {
            wikiNodeList = ArrayList<String>()
            tree.child_map[wikiToken] = wikiNodeList
        }
    }

    abstract val logTag: String

    private fun syncChildren(appendRelation: WikiRelation, uiCache: UiCache) {
        // 同步第一第二层节点的信息
        syncRootChildren(appendRelation, uiCache)
    }

    private fun syncRootChildren(root: WikiRelation, uiCache: UiCache) {
        val tree = root.tree
        // root_list is copied into a fresh list, so the DAO query receives its own list rather
        // than the tree's.
        val rootList = ArrayList<String>()
        rootList.addAll(tree.root_list)
        val firstNodes = WikiDatabase.getInstance().getTreeDao().getNodesByTokens(rootList)
        // A null or empty query result leaves the tree unchanged.
        if (firstNodes != null && firstNodes.isNotEmpty()) {
            for (firstNode in firstNodes) {
                // 给第一层书架添加上本地的树结构信息
                val wikiNode = WikiDbConverter.toTreeNode(firstNode)
                RelationTreeHelper.addNode(wikiNode, tree, false)
                syncSecondChildrenNodes(wikiNode, root, uiCache)
            }
        }
    }

    private fun syncSecondChildrenNodes(firstNode: TreeNode, root: WikiRelation, uiCache: UiCache) {
        val wikiToken = firstNode.wiki_token
        val spaceId = firstNode.space_id
        val firstNodeCache = uiCache.getNodeCache(wikiToken)
        // Only expanded first-level nodes with a token pull in children. Collapsed or uncached
        // nodes contribute only themselves.
        if (wikiToken != null && firstNodeCache != null && firstNodeCache.expanded) {
            // 第一层节点是展开态，那么他的二级节点需要从 DB 取出，添加到结构中
            val spaceTree =
                    WikiDatabase.getInstance().getTreeDao().getSnapshot(spaceId)
            // The whole space snapshot is loaded by space_id and then narrowed to the subtree
            // under this node's token.
            val spaceChildrenRelation = WikiDbConverter.toWikiRelation(spaceTree, wikiToken)
            val valid = spaceChildrenRelation.isValid()
            Logger.info(logTag, "syncSecondChildrenNodes, load relation from db. valid: $valid")

            if (!valid) {
                // 此时说明 db 没有缓存数据，但是UI缓存为 true，所以需要修复该值
                firstNodeCache.expanded = false
                return
            }
            val spaceTreeIds = spaceChildrenRelation.tree
            val rootTree = root.tree
            // The subtree goes into the appended relation's tree, which mergeRelations later
            // merges into the origin.
            RelationTreeHelper.mergeTree(spaceTreeIds, rootTree, false)
        }
    }

    /**
     * Does nothing here. Because it is an override, subclasses may still override it.
     */
    override fun bindTreeCtrlView(treeCtrlView: SidebarTreeCtrlView, workspace: Workspace) {
    }

    override fun decorateRelation(appendRelation: WikiRelation, originRelation: WikiRelation, uiCache: UiCache): WikiRelation {
        Logger.info(logTag, "handleDecorateRelation start")
        // The origin is mutated in place and also returned. When the appended relation is invalid,
        // it is returned unchanged.
        if (appendRelation.isValid()) {
            syncChildren(appendRelation, uiCache)
            mergeRelations(appendRelation, originRelation)
        }
        return originRelation
    }

    /**
     * Receives the appended tree's root token and the origin tree, and is called before the
     * appended root node is attached.
     */
    abstract fun attachVirtualRoot(virtualRootToken: String, rootTree: WikiRelation.Tree)

    private fun mergeRelations(appendRelation: WikiRelation, originRelation: WikiRelation) {
        val appendTree = appendRelation.tree
        val rootToken = appendTree.root_token
        val rootNode = appendTree.nodes?.get(rootToken)
        val originTree = originRelation.tree
        // The order matters: the virtual root goes in first, then the appended root node is hung
        // under the origin root, and only then are the remaining nodes and child lists merged.
        attachVirtualRoot(rootToken, originTree)
        attachNode(rootNode, originTree)
        RelationTreeHelper.mergeTree(appendTree, originTree, false)
    }
}
