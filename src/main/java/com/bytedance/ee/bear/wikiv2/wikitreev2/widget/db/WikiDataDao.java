/*
 * Abstract store for wiki home node lists keyed by a type, a space id and a wiki token, plus the
 * parent-child relations between those nodes. Subclasses supply the actual queries, and the
 * concrete methods here only sequence them. Nodes are always written before the relations derived
 * from the same list, and replaceAll clears the matching rows first.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.wikiv2.home.api.HomeApiUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public abstract class WikiDataDao {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(29267);
    }

    public abstract List<WikiHomeNode> queryNodes(int type, String spaceId, String wikiToken);

    public abstract long[] insertRelations(List<NodeRelation> relations);

    public abstract long[] insertNodes(List<WikiHomeNode> nodes);

    public abstract int deleteNodes(int type, String spaceId, String wikiToken);

    public abstract int deleteByType(int type, String key);

    public abstract void deleteAll();

    public abstract void clearAll();

    public abstract int setFlag(String nodeToken, boolean flag);

    /**
     * Runs three steps: delete the rows for this type, space and wiki token, insert the new nodes,
     * then insert the relations that HomeApiUtils.buildRelations derives from those nodes with the
     * same keys. Each step is a separate call on the subclass.
     */
    public void replaceAll(List<WikiHomeNode> nodes, int type, String spaceId, String wikiToken) {
        if (!PatchProxy.proxy(new Object[]{nodes, new Integer(type), spaceId, wikiToken}, this, quickRedirect, false, 64339).isSupported) {
            deleteNodes(type, spaceId, wikiToken);
            insertNodes(nodes);
            insertRelations(HomeApiUtils.buildRelations(nodes, type, spaceId, wikiToken));
        }
    }

    public void insertAll(List<WikiHomeNode> nodes, int type, String spaceId, String wikiToken) {
        if (!PatchProxy.proxy(new Object[]{nodes, new Integer(type), spaceId, wikiToken}, this, quickRedirect, false, 64340).isSupported) {
            insertNodes(nodes);
            insertRelations(HomeApiUtils.buildRelations(nodes, type, spaceId, wikiToken));
        }
    }

    /**
     * Calls deleteAll and then clearAll. Both are abstract, so the subclass decides what each one
     * empties.
     */
    public void resetAll() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64338).isSupported) {
            deleteAll();
            clearAll();
        }
    }
}
