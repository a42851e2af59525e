package com.bytedance.ee.bear.bitable.infoarch.toolbar

import com.bytedance.ee.bear.bitable.uikit.simpleitem.SimpleItemModel
import com.bytedance.ee.util.io.NonProguard

/** The bitable page's toolbar: its items (sort, filter, add a record...). */
class ToolbarContainerModel : NonProguard {
    var items: ArrayList<SimpleItemModel>? = null

    override fun toString(): String = "ToolbarContainerModel(items=$items)"
}
