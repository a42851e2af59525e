/*
 * One recently opened wiki route: the wiki node token, the token and numeric type of the
 * underlying object, whether it was opened inside a space, an access time and a log id. The same
 * object is the row type that WikiRouteDaoImpl writes and reads, and the source for building URLs
 * to either the wiki page or the object itself.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.domain.DomainConfig;
import com.bytedance.ee.util.algorithm.JsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.docs.icon.util.DocIconType;

import java.util.Map;

public class WikiRouteEntry {
    public static ChangeQuickRedirect quickRedirect;
    public int id;
    /**
     * Set to the creation time in milliseconds, so newer entries sort ahead of older ones in
     * getRecentRoutes, which orders by this value descending.
     */
    public long accessTime = System.currentTimeMillis();
    public boolean inSpace;
    public String logId;
    public String objToken;
    public int objType;
    public String wikiToken;

    static {
        Covode.recordClassIndex(29265);
    }

    /**
     * The URL path type comes from DocIconType.nameOf(objType) and is paired with objToken.
     * buildWikiUrl below uses the WIKI type name with wikiToken instead.
     */
    public String buildObjUrl(String domain, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{domain, params}, this, quickRedirect, false, 64333);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DomainConfig.getInstance().buildUrl(domain, DocIconType.nameOf(this.objType), this.objToken, params);
    }

    public String buildWikiUrl(String domain, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{domain, params}, this, quickRedirect, false, 64336);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DomainConfig.getInstance().buildUrl(domain, DocIconType.WIKI.getName(), this.wikiToken, params);
    }

    /**
     * Valid needs both tokens to be non-null and non-empty and objType to differ from -1. For
     * example, an entry with objType -1 fails even when both tokens are set.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64334);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(this.wikiToken) && !TextUtils.isEmpty(this.objToken) && this.objType != -1;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64335);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Tokens pass through JsonUtils.mask before printing. objType, inSpace and logId are
        // printed as they are, and id and accessTime are left out.
        return "WikiRouteEntry{wiki_token='" + JsonUtils.mask(this.wikiToken) + "', obj_token='" + JsonUtils.mask(this.objToken) + "', obj_type=" + this.objType + ", in_space=" + this.inSpace + ", log_id=" + this.logId + '}';
    }
}
