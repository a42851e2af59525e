/*
 * Holds the data for a view panel: a name, catalog rows, an optional bottom action, and whether
 * sorting is allowed.
 */
package com.bytedance.ee.bear.bitable.panel

import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemModel
import com.bytedance.ee.bear.bitable.uikit.simpleitem.SimpleItemModel
import com.bytedance.ee.util.io.NonProguard

class BitableViewPanelModel : NonProguard {
    var name: String? = null
    var items: ArrayList<CatalogItemModel>? = null
    var bottomAction: SimpleItemModel? = null
    var canSort: Boolean? = false
}
