@file:JvmName("TabBadgeStatusBinder")

package com.ss.android.lark.maintab.launcher.util

import com.ss.android.lark.maintab.export.view.MainTabBarView
import com.ss.android.lark.maintab.export.view.NavTabBarView
import com.ss.android.lark.maintab.export.view.TabBarView
import com.ss.android.lark.maintab.view.bar.TabItemController

/** Shows [status] on [view], in the bottom bar's or the panel's way. */
fun bindBadgeStatus(view: TabBarView, status: TabItemController.BadgeStatus) {
    when (view) {
        is MainTabBarView -> view.applyMainTabBadge(status)
        is NavTabBarView -> view.applyNavTabBadge(status)
        else -> Unit
    }
}
