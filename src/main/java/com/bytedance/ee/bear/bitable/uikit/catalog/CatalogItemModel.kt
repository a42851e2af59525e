/*
 * Mutable holder for one catalog row: its text, icons, selection state and the click action the
 * row sends. leftStyle starts at 1.
 */
package com.bytedance.ee.bear.bitable.uikit.catalog

import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.util.io.NonProguard

class CatalogItemModel : NonProguard {
    var id: String? = null
    var leftText: String? = null
    var leftIcon: Icon? = null
    var rightIcon: Icon? = null

    var leftStyle: Int? = 1

    var isSelected: Boolean = false

    var clickAction: String? = null
}
