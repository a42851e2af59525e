/*
 * Abstract DAO for recently opened routes. Subclasses provide the raw delete, insert and query
 * calls, and the two concrete methods here combine them. saveRoute clears the earlier row for the
 * entry's key before inserting, while replaceRoute clears rows matching the entry's wiki token and
 * then its obj token.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public abstract class WikiRouteDao {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(29259);
    }

    // Deletes every route row and returns how many were removed.
    public abstract int count();

    /**
     * The raw statements are package-private, so code outside the package goes through saveRoute
     * or replaceRoute.
     */
    abstract void deleteByObjToken(String objToken);

    abstract void deleteByWikiToken(String wikiToken);

    public abstract List<WikiRouteEntry> getRecentRoutes(int limit);

    abstract void insertRoute(WikiRouteEntry wikiRouteEntry);

    public void replaceRoute(WikiRouteEntry wikiRouteEntry) {
        if (!PatchProxy.proxy(new Object[]{wikiRouteEntry}, this, quickRedirect, false, 64319).isSupported) {
            deleteByWikiToken(wikiRouteEntry.wikiToken);
            deleteByObjToken(wikiRouteEntry.objToken);
        }
    }

    public void saveRoute(WikiRouteEntry wikiRouteEntry) {
        if (!PatchProxy.proxy(new Object[]{wikiRouteEntry}, this, quickRedirect, false, 64320).isSupported) {
            // Which key is cleared depends on inSpace: the wiki token when true, the obj token
            // when false. The following insert therefore replaces the earlier row for that key
            // instead of adding a second one. A null entry throws here.
            if (wikiRouteEntry.inSpace) {
                deleteByWikiToken(wikiRouteEntry.wikiToken);
            } else {
                deleteByObjToken(wikiRouteEntry.objToken);
            }
            insertRoute(wikiRouteEntry);
        }
    }
}
