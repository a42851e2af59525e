package com.bytedance.ee.bear.bitable.infoarch.view

import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemModel
import com.bytedance.ee.util.io.NonProguard

/** The views of the bitable page's current table, as tabs (the selected one is current). */
class ViewContainerModel : NonProguard {
    var items: ArrayList<CatalogItemModel>? = null

    override fun toString(): String = "ViewContainerModel(items=$items)"
}
