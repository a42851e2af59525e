package com.ss.android.lark.maintab.launcher

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.maintab.MainTabModule
import com.ss.android.lark.maintab.TabNameFormatter
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.export.view.NavTabBarView
import com.ss.android.lark.maintab.launcher.util.openUrl

/**
 * The navigation page that "More" opens when the new navigation bar is on: every app of the
 * navigation panel, one a row. Tapping an app with a URL opens it.
 */
class NavLauncherActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        val tabDataManager = MainTabModule.tabDataManager()
        tabDataManager.getTabInfo().navAppList.forEach { app ->
            val item = NavTabBarView(this)
            val config = tabDataManager.getTabProvider(com.ss.android.lark.maintab.data.TabInfoConverter.toAppEntity(app))?.iconConfig()
            val fallback = config?.nameResId()?.let { getString(it) }
            item.bindTab(app.logo, TabNameFormatter.format(app.name, fallback), config)
            item.setOnClickListener { app.openUrl(this, "navigation_page") }
            list.addView(item)
        }
    }

    companion object {
        /** Opens the page from [activity]; [anchor] is the view it opens from. */
        @JvmStatic
        fun launch(activity: FragmentActivity?, anchor: View?) {
            activity ?: return
            activity.startActivity(Intent(activity, NavLauncherActivity::class.java))
        }
    }
}
