package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A wiki tree, or a part of one: its root, the root's children, each node's children by token,
 * the nodes by token; with the space it belongs to and the permissions on it.
 */
public class WikiRelation {
    public Tree tree;
    public SpaceInfo space;
    public Object space_perm;
    public Object user_space_perm;

    /** A relation is usable when it has a tree with a root. */
    public boolean isValid() {
        return tree != null && tree.root_token != null && !tree.root_token.isEmpty();
    }

    public static class Tree {
        public String root_token;
        public ArrayList<String> root_list = new ArrayList<>();
        public HashMap<String, ArrayList<String>> child_map = new HashMap<>();
        public HashMap<String, TreeNode> nodes = new HashMap<>();
    }
}
