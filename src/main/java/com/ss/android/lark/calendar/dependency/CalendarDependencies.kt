package com.ss.android.lark.calendar.dependency

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.lark.utils.ApiUtils

/**
 * The calendar module's access to the app: the app's [ICalDependency], and the router that opens
 * the module's own pages.
 */
object CalendarDependencies {
    private val dependency: ICalDependency by lazy { ApiUtils.getApi(ICalDependency::class.java) }

    fun appLinkDependency(): ICalDependency.IAppLinkDependency = dependency.appLinkDependency()

    fun appRouter(): AppRouter = AppRouter

    fun timeFormatDependency(): ICalDependency.ITimeFormatDependency = dependency.timeFormatDependency()

    fun browserModuleDependency(): ICalDependency.IBrowserModuleDependency = dependency.browserModuleDependency()

    fun utilsDependency(): ICalDependency.IUtilsDependency = dependency.utilsDependency()

    val settingDependency: ICalDependency.ISettingDependency
        get() = dependency.settingDependency()

    /** The module's dependencies as a whole. */
    val moduleDependency: CalendarDependencies
        get() = this

    fun getUserInfo(): String = dependency.getUserInfo()

    fun getWebinarInfo(): String = dependency.getWebinarInfo()

    fun getExchangeInfo(): String = dependency.getExchangeInfo()

    fun getMyAIInfo(): String = dependency.getMyAIInfo()

    /** Opens pages by their activity class. */
    object AppRouter {
        fun buildIntent(activityClass: Class<out Activity>): Route = Route(activityClass)
    }

    /** One page to open. */
    class Route(private val activityClass: Class<out Activity>) {
        fun open(context: Context) {
            val intent = Intent(context, activityClass)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
