package com.ss.android.lark.maintab.export.view

import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabBadgeTarget

/** A tab's view in the bottom bar or the navigation panel; told when its app's name or logo changes. */
interface TabBarView : TabBadgeTarget {
    fun onNameChanged(oldName: String, newName: String)

    fun onLogoChanged(oldLogo: TabAppInfo.Logo, newLogo: TabAppInfo.Logo)
}
