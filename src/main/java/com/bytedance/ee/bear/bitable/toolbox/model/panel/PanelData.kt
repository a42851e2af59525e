package com.bytedance.ee.bear.bitable.toolbox.model.panel

import com.bytedance.ee.util.io.NonProguard

/**
 * A toolbox panel request of the page: the table and view it is about, whether the user may edit
 * the view, and the panel's own data (for the layout panel, ViewSettingParams).
 */
class PanelData : NonProguard {
    var tableId: String? = null
    var viewId: String? = null
    var viewEditable: Boolean = false
    var payload: Any? = null

    /** The layout of a grid view: records as table rows (0) or as cards (1). */
    class ViewSettingParams : NonProguard {
        var gridViewLayoutType: Int = 0
    }
}
