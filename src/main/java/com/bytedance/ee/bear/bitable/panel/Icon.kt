/*
 * Describes an icon by id, url, resource ids, gif, tint and radius. BitablePanelGroupView checks
 * gif to choose animated loading.
 */
package com.bytedance.ee.bear.bitable.panel

import com.bytedance.ee.util.io.NonProguard

class Icon : NonProguard {
    var id: String? = null
    var isSync = false
    var iconMeta: String? = null
    var gif: Int? = null
    var url: String? = null
    var clickAction: String? = null
    var placeholderRes: Int? = null
    var imgRes: Int? = null
    var style: Int? = null
    var udKey: String? = null
    var iconTintColor: String? = null
    var iconRadius: Int = 0
}
