package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean;

/**
 * A node of a wiki space's tree, as the server and the tree's cache give it.
 */
public class TreeNode {
    public String wiki_token;
    public String parent_wiki_token;
    public String space_id;
    public String title;
    public int wiki_node_type;
    public boolean has_child;
    public String obj_token;
    public int obj_type;
    public String url;
}
