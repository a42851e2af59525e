/*
 * Plain row linking a child token to a parent token under a wiki token, with a relation type.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import com.bytedance.covode.number.Covode;

public class NodeRelation {
    public int relationType;
    public String childToken;
    public String parentToken;
    public String wikiToken;

    static {
        Covode.recordClassIndex(29244);
    }
}
