/*
 * Abstract DAO for the cached wiki tree. Subclasses supply the queries and raw writes on tree node
 * rows and per-space tree roots, and the concrete methods here chain them into larger updates.
 * Helpers that clear rows do so before writing new ones, and replaceTree and replaceVirtualTree
 * write children before the root. getSnapshot and replaceTree exchange a whole space as a
 * TreeSnapshot. The other helpers remove a wiki node, swap children or a subtree, rewrite rows
 * related to a virtual node's root, or test whether a node exists.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.VirtualNode;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.collection.CollectionUtils;
import com.bytedance.ee.util.collection.ListUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WikiTreeDao {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(29245);
    }

    public abstract int count();

    public abstract DBTreeNode getNode(String spaceId, String nodeToken);

    public abstract DBTreeNode getNodeByToken(String nodeToken);

    public abstract List<DBTreeNode> getNodes(String spaceId);

    public abstract List<DBTreeNode> getNodesByTokens(List<String> nodeTokens);

    public abstract TreeRoot getTreeRoot(String spaceId);

    public abstract List<String> getAllTokens();

    public abstract LiveData<List<String>> getLiveTokens();

    public abstract void insertAll(List<DBTreeNode> nodes);

    /**
     * The raw writes are package-private, so outside code reaches them through insertAll or the
     * concrete helpers below.
     */
    abstract void insertNodes(List<DBTreeNode> nodes);

    abstract int insertNodesArray(DBTreeNode... nodes);

    public abstract void insertTreeRoot(TreeRoot treeRoot);

    abstract void removeNodes(List<DBTreeNode> nodes);

    abstract int removeSubtree(String token);

    abstract int removeByToken(String token);

    public abstract int removeChildren(String token, List<String> tokens);

    abstract void replaceNodes(List<DBTreeNode> nodes);

    /**
     * Does nothing unless the snapshot has at least one child and a root; a null snapshot throws.
     * The subtree is cleared using the root's spaceId, then the children rows are written, and the
     * root is written last.
     */
    public void replaceTree(TreeSnapshot treeSnapshot) {
        if (!PatchProxy.proxy(new Object[]{treeSnapshot}, this, quickRedirect, false, 64253).isSupported && !CollectionUtils.isEmpty(treeSnapshot.children) && treeSnapshot.rootNode != null) {
            removeSubtree(treeSnapshot.rootNode.spaceId);
            insertAll(treeSnapshot.children);
            insertTreeRoot(treeSnapshot.rootNode);
        }
    }

    public TreeSnapshot getSnapshot(String spaceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spaceId}, this, quickRedirect, false, 64251);
        if (result.isSupported) {
            return (TreeSnapshot) result.result;
        }
        // These are two separate reads, so the children list and the root can each come back empty
        // or null on its own. A snapshot lacking either one is ignored if it is later passed to
        // replaceTree.
        List<DBTreeNode> nodes = getNodes(spaceId);
        TreeRoot treeRoot = getTreeRoot(spaceId);
        TreeSnapshot treeSnapshot = new TreeSnapshot();
        treeSnapshot.children = nodes;
        treeSnapshot.rootNode = treeRoot;
        return treeSnapshot;
    }

    /**
     * Uses the same guard as replaceTree. Related rows are restored before the snapshot children
     * and the root are written.
     */
    public void replaceVirtualTree(VirtualNode virtualNode, TreeSnapshot treeSnapshot) {
        if (!PatchProxy.proxy(new Object[]{virtualNode, treeSnapshot}, this, quickRedirect, false, 64254).isSupported && !CollectionUtils.isEmpty(treeSnapshot.children) && treeSnapshot.rootNode != null) {
            replaceVirtualRelation(virtualNode);
            insertAll(treeSnapshot.children);
            insertTreeRoot(treeSnapshot.rootNode);
        }
    }

    public void replaceVirtualRelation(VirtualNode virtualNode) {
        if (!PatchProxy.proxy(new Object[]{virtualNode}, this, quickRedirect, false, 64259).isSupported) {
            // Looks up the virtual node's root row in its space. A missing row, or one with an
            // empty rootToken, leaves the database untouched.
            DBTreeNode node = getNode(virtualNode.getSpaceId(), virtualNode.getRootToken());
            if (node != null && !TextUtils.isEmpty(node.rootToken)) {
                try {
                    // The related tokens come from WikiDbConverter. Their current rows are read
                    // and written back through insertNodesArray in a single call.
                    ArrayList<String> arrayList = WikiDbConverter.getRelatedTokens(node);
                    if (!CollectionUtils.isEmpty(arrayList)) {
                        List<DBTreeNode> nodesByTokens = getNodesByTokens(arrayList);
                        insertNodesArray(nodesByTokens.toArray(new DBTreeNode[0]));
                    }
                } catch (Exception e) {
                    // Any failure is logged and swallowed, so replaceVirtualTree still goes on to
                    // write the snapshot children and root.
                    Logger.error("DBTreeNode", "deleteAndInsertVirtualRelation, delete node fail: " + e);
                }
            }
        }
    }

    public void removeWiki(String token) {
        if (!PatchProxy.proxy(new Object[]{token}, this, quickRedirect, false, 64257).isSupported) {
            // Makes two calls with the same token: the subtree removal first, then the removal of
            // the token's own row.
            removeSubtree(token);
            removeByToken(token);
        }
    }

    public void replaceChildren(String token, List<String> tokens, List<DBTreeNode> nodes) {
        if (!PatchProxy.proxy(new Object[]{token, tokens, nodes}, this, quickRedirect, false, 64255).isSupported) {
            // The listed child tokens under token are removed before the replacement nodes are
            // inserted.
            removeChildren(token, tokens);
            insertAll(nodes);
        }
    }

    public void replaceSubtree(String token, String childToken, List<DBTreeNode> nodes, List<DBTreeNode> otherNodes) {
        if (!PatchProxy.proxy(new Object[]{token, childToken, nodes, otherNodes}, this, quickRedirect, false, 64250).isSupported) {
            // Wraps the single childToken in a list so the same removeChildren query can be
            // reused. Then otherNodes go through insertNodes and nodes through insertAll, in that
            // order.
            removeChildren(token, ListUtils.listOf(childToken));
            insertNodes(otherNodes);
            insertAll(nodes);
        }
    }

    public void insertNode(DBTreeNode node, List<DBTreeNode> nodes) {
        if (!PatchProxy.proxy(new Object[]{node, nodes}, this, quickRedirect, false, 64258).isSupported) {
            // Replaces the rows in nodes first, then inserts the single node wrapped in a
            // one-element list.
            replaceNodes(nodes);
            insertNodes(CollectionsKt.arrayListOf(node));
        }
    }

    public abstract void updateNode(String token, String newToken, String parentToken, String sortKey);

    public boolean existsNode(String spaceIdOrToken, String nodeToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spaceIdOrToken, nodeToken}, this, quickRedirect, false, 64256);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(nodeToken)) {
            return getNodeByToken(spaceIdOrToken) != null;
        } else {
            return getNode(spaceIdOrToken, nodeToken) != null;
        }
    }
}
