package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

/** One row of t_wiki_tree_root: the root node of a space's cached tree. */
public class TreeRoot {
    public String spaceId;
    public String rootToken;
}
