/*
 * Holds the data for a block catalog panel: search bar, catalog items, empty-state model, bottom
 * text and bottom menu, plus search and sort action strings and sort and close flags. All fields
 * are mutable and nullable. toString first offers the call to PatchProxy.proxy and describes only
 * the search bar and the items.
 */
package com.bytedance.ee.bear.bitable.infoarch.block

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemModel
import com.bytedance.ee.bear.bitable.uikit.search.SearchBarModel
import com.bytedance.ee.bear.bitable.uikit.simpleitem.SimpleItemModel
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BlockCatalogModel : NonProguard {

    var searchAction: String? = null
    var sortAction: String? = null
    var bottomMenu: ArrayList<SimpleItemModel>? = null
    /**
     * canSort and closePanel start as false rather than null, so a reader that never sets them
     * sees false.
     */
    var canSort: Boolean? = false

    var searchBar: SearchBarModel? = null
    var items: ArrayList<CatalogItemModel>? = null
    var empty: EmptyModel? = null
    var bottomText: String? = null
    var closePanel: Boolean? = false

    companion object {
        init {
            Covode.recordClassIndex(13084)
        }

        /**
         * Passed to the PatchProxy.proxy call in toString; it stays null unless assigned.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        // When the proxy reports isSupported, its result is returned in place of the built string.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19393)
        if (result.isSupported) {
            return result.result as String
        }
        return "CatalogModel{" +
                "searchModel='" + searchBar + '\'' +
                ", items='" + items + '\'' +
                ", "
    }
}
