/*
 * Mutable row for one wiki tree node. It holds identity tokens, parent and root links, ordering
 * keys, flags and display fields, all public and read or written directly. copy and clone both
 * return a field-by-field duplicate.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class DBTreeNode implements Cloneable {
    public static ChangeQuickRedirect quickRedirect;
    public int childCount;
    public String createTime;
    public String creator;
    public String editor;
    public String iconUrl;
    public boolean isFolder;
    public boolean isHidden;
    public boolean isLocal;
    public boolean isPinned;
    public boolean isShared;
    public String nodeToken;
    public int nodeType;
    public String ownerId;
    public String parentToken;
    public int level;
    public String rootToken;
    public String sortKey;
    public double sortWeight;
    public String spaceId;
    public String title;
    public String url;

    static {
        Covode.recordClassIndex(29241);
    }

    public DBTreeNode copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64232);
        if (result.isSupported) {
            return (DBTreeNode) result.result;
        }
        DBTreeNode node;
        try {
            // Object.clone copies every field into a new instance. Strings are shared, which is
            // harmless because they are immutable.
            node = (DBTreeNode) super.clone();
        } catch (Exception e) {
            Logger.error("DBTreeNode", "clone DBTreeNode fail. " + e);
            // If cloning fails, the caller gets a blank node with default values rather than null
            // or an exception.
            node = new DBTreeNode();
        }
        return node;
    }

    /**
     * Routes the standard clone through copy, so the same fallback applies and the declared
     * CloneNotSupportedException is caught there.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
