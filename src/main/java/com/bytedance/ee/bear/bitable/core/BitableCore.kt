package com.bytedance.ee.bear.bitable.core

import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.document.DocumentPlugin

/**
 * The bitable core of a document host's views: it shows the linked docx page over the table.
 */
interface BitableCore {
    fun setLinkedDocxShowing(showing: Boolean)

    fun showSubFragment(plugin: DocumentPlugin, fragment: Fragment, animate: Boolean)
}
