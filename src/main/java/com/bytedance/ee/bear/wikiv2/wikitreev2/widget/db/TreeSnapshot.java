/*
 * Pairs a tree root with its list of node rows, as getSnapshot fills it.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import com.bytedance.covode.number.Covode;

import java.util.List;

public class TreeSnapshot {
    public List<DBTreeNode> children;
    public TreeRoot rootNode;

    static {
        Covode.recordClassIndex(29242);
    }
}
