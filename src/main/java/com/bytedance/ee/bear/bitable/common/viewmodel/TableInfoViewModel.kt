package com.bytedance.ee.bear.bitable.common.viewmodel

import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.bitable.cardview.GridViewLayoutType

/**
 * The bitable's current table and view, as the page last reported them.
 */
class TableInfoViewModel : ViewModel() {
    var baseId: String? = null
    var tableId: String? = null
    var syncTable: Boolean = false
    var viewId: String? = null
    var viewType: Int = 0
    var gridViewLayoutType: GridViewLayoutType? = null
}
