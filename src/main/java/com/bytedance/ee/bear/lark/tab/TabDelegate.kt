/*
 * The callbacks a workspace tab makes to the page it shows: its life from creation through init,
 * selection and hiding to release, saving state and back presses, plus the title config the tab
 * asks the page for.
 */
package com.bytedance.ee.bear.lark.tab

import android.content.Context
import android.os.Bundle
import com.ss.android.lark.maintab.export.ITabTitleConfig
import com.ss.android.lark.maintab.export.MenuController
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.export.TitleController

/** What a workspace tab's page is told by the tab that shows it. */
interface TabDelegate {
    fun onSaveInstanceState(bundle: Bundle)

    fun onAttach(context: Context)

    fun onBackPressed(): Boolean

    fun onTabSelected(tabSite: TabSite, retrytimes: Int)

    fun onTabInit()

    fun onTabRelease()

    fun onTabHidden()

    fun onCreateTab(tabAppInfo: TabAppInfo, titleController: TitleController, menuController: MenuController)

    fun getTitleConfig(): ITabTitleConfig
}
