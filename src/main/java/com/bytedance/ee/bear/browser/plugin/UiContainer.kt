package com.bytedance.ee.bear.browser.plugin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The views of the document host that plugins attach to: its page, its title bar, and the fragments
 * plugins show over the content (one per plugin).
 */
interface UiContainer {
    fun getContext(): Context

    fun getActivity(): FragmentActivity

    fun getFragmentManager(): FragmentManager

    fun getLifecycleOwner(): LifecycleOwner

    fun getTitleBar(): TitleBar?

    fun findViewById(id: Int): View?

    fun getLayoutHolder(): LayoutHolder

    fun showFragment(plugin: BasePlugin<*>, fragment: Fragment) = showFragment(plugin, fragment, null)

    fun showFragment(plugin: BasePlugin<*>, fragment: Fragment, params: FavoriteFragmentHost?)

    fun removeFragment(plugin: BasePlugin<*>)

    fun findFragment(plugin: BasePlugin<*>): Fragment?

    /** The view that holds the plugin's own views: its fragment's, else the page's content. */
    fun getPluginContainer(plugin: BasePlugin<*>): ViewGroup =
        (findFragment(plugin)?.view ?: getLayoutHolder().getContentContainer()) as ViewGroup

    /** The host's layout parts. */
    interface LayoutHolder {
        fun getContentContainer(): View
    }
}
