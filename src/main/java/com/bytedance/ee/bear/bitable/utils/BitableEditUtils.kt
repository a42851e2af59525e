package com.bytedance.ee.bear.bitable.utils

import com.bytedance.ee.bear.bitable.common.viewmodel.TableInfoViewModel
import com.bytedance.ee.bear.document.DocumentPlugin

/** Edit checks of the bitable page. */
object BitableEditUtils {
    /** A synced table (its records come from elsewhere) can't be edited. */
    @JvmStatic
    fun isReadOnly(plugin: DocumentPlugin): Boolean = plugin.viewModel(TableInfoViewModel::class.java).syncTable
}
