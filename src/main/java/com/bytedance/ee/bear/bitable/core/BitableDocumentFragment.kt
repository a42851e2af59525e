package com.bytedance.ee.bear.bitable.core

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.bitable.infoarch.BitableInfoArchPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableCommonParamPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableLoadingPlugin
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableReportPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableSubFragmentPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableCardViewSettingPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableTableInfoPlugin
import com.bytedance.ee.bear.bitable.plugin.BitableTitleMenuPlugin
import com.bytedance.ee.bear.bitable.plugin.more.BitableTitleMorePlugin
import com.bytedance.ee.bear.bitable.pro.BitableProPlugin
import com.bytedance.ee.bear.bitable.infoarch.titlebar.BitableSimpleTitleBar
import com.bytedance.ee.bear.bitable.toolbox.viewmodel.BitableToolboxPlugin
import com.bytedance.ee.bear.bitable.websubpage.WebSubPagePlugin
import com.bytedance.ee.bear.browser.plugin.BasePlugin
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.DocumentTitleBar
import com.bytedance.ee.bear.document.KeyboardContext
import com.bytedance.ee.bear.document.orientation.UnspecifiedOrientationPlugin
import com.ss.android.lark.jxlh.R

/**
 * The document host of a bitable: its page, with the bitable plugins (statistics reports, common
 * parameters of the bitable calls, the current table and view, the title bar's menus (with the
 * workbench guide) and the base "more" panel, linked docx pages, the sub pages the page opens,
 * the pro upgrade page, the orientation while panels show, the toolbox panels with the card view
 * layout settings, the loading state and the info-arch containers and scene around the page).
 */
class BitableDocumentFragment : DocumentFragment() {
    override val layoutId: Int = R.layout.bitable_document_fragment

    override fun createTitleBar(callback: DocumentTitleBar.Callback, keyboardContext: KeyboardContext): DocumentTitleBar =
        BitableSimpleTitleBar(callback, keyboardContext)

    override fun createPlugins(): List<BasePlugin<*>> =
        listOf(BitableReportPlugin(), BitableCommonParamPlugin(), BitableTableInfoPlugin(), BitableTitleMenuPlugin(),
            BitableTitleMorePlugin(), BitableSubFragmentPlugin(), WebSubPagePlugin(),
            UnspecifiedOrientationPlugin(), BitableProPlugin(), BitableToolboxPlugin(), BitableCardViewSettingPlugin(),
            BitableLoadingPlugin(), BitableInfoArchPlugin())

    override fun createUiContainer(): Container = CoreContainer()

    /** The host's views with the bitable core: the scene is set up in the page's root when first asked. */
    private inner class CoreContainer : Container(), BitableCore {
        private var manager: InfoArchManager? = null

        override fun getInfoArchManager(): InfoArchManager =
            manager ?: InfoArchManager(requireContext(), requireView() as ViewGroup, requireActivity()).also { manager = it }

        override fun updateEditStatus(canEdit: Boolean) = getInfoArchManager().viewHolder.toolbarContainer.setEditable(canEdit)

        override fun setLinkedDocxShowing(showing: Boolean) {
            manager?.onLinkedDocxToggled(showing)
        }

        override fun showSubFragment(plugin: DocumentPlugin, fragment: Fragment, animate: Boolean) = showFragment(plugin, fragment)
    }
}
