package com.bytedance.ee.bear.bitable.core

import com.bytedance.ee.bear.bitable.plugin.BitableCommonParamPlugin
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
 * layout settings).
 */
class BitableDocumentFragment : DocumentFragment() {
    override val layoutId: Int = R.layout.bitable_document_fragment

    override fun createTitleBar(callback: DocumentTitleBar.Callback, keyboardContext: KeyboardContext): DocumentTitleBar =
        BitableSimpleTitleBar(callback, keyboardContext)

    override fun createPlugins(): List<BasePlugin<*>> =
        listOf(BitableReportPlugin(), BitableCommonParamPlugin(), BitableTableInfoPlugin(), BitableTitleMenuPlugin(),
            BitableTitleMorePlugin(), BitableSubFragmentPlugin(), WebSubPagePlugin(),
            UnspecifiedOrientationPlugin(), BitableProPlugin(), BitableToolboxPlugin(), BitableCardViewSettingPlugin())
}
