package com.bytedance.ee.bear.bitable.core

import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.document.DocumentPlugin

/**
 * The bitable core of a document host's views: the info-arch scene around the page (made when
 * first asked), the linked docx page over the table, and the page's edit state.
 */
interface BitableCore {
    fun setLinkedDocxShowing(showing: Boolean)

    fun showSubFragment(plugin: DocumentPlugin, fragment: Fragment, animate: Boolean)

    fun getInfoArchManager(): InfoArchManager

    fun updateEditStatus(canEdit: Boolean)
}
