/*
 * Gives the calendar module what it needs from the app: opening calendar pages and links, the
 * 24-hour setting, string formatting, a skin that follows night mode, and short info strings. Each
 * dependency getter returns a new anonymous object. Both calendar openers go through open, which
 * starts the activity from any kind of context.
 */
package com.ss.android.lark.integrator.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.format.DateFormat
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.calendar.dependency.ICalDependency
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper
import java.util.Locale
import java.util.TimeZone

/**
 * The app's side of the calendar module's dependencies, served through ClaymoreHelper's table.
 */
class CalendarDependency : ICalDependency {
    override fun appLinkDependency(): ICalDependency.IAppLinkDependency = object : ICalDependency.IAppLinkDependency {
        override fun openCalendarView(context: Context, type: String, date: String, toTargetTime: Boolean) {
            // The view type, the date and whether to jump to the target time go to
            // CalendarActivity as extras.
            open(context, Intent(context, CalendarActivity::class.java)
                .putExtra(CalendarActivity.KEY_VIEW_TYPE, type)
                .putExtra(CalendarActivity.KEY_DATE, date)
                .putExtra(CalendarActivity.KEY_TO_TARGET_TIME, toTargetTime))
        }

        override fun openCalendarList(context: Context) {
            // Opens the same activity with the list view type.
            open(context, Intent(context, CalendarActivity::class.java).putExtra(CalendarActivity.KEY_VIEW_TYPE, CalendarActivity.VIEW_TYPE_LIST))
        }
    }

    override fun timeFormatDependency(): ICalDependency.ITimeFormatDependency = object : ICalDependency.ITimeFormatDependency {
        // Read from the application context on each call, so it follows a change to the system
        // setting.
        override fun is24HourTimeFormat(): Boolean = DateFormat.is24HourFormat(LarkContext.getApplication())
    }

    override fun browserModuleDependency(): ICalDependency.IBrowserModuleDependency = object : ICalDependency.IBrowserModuleDependency {
        override fun openUrl(context: Context?, url: String) {
            // A null context falls back to the application context, and the URL params are the
            // defaults.
            ApiUtils.getApi(ICoreApi::class.java).openUrl(context ?: LarkContext.getApplication(), url, UrlParams.newBuilder().build())
        }
    }

    override fun utilsDependency(): ICalDependency.IUtilsDependency = object : ICalDependency.IUtilsDependency {
        // Hands the single key and value straight to UIHelper.mustacheFormat.
        override fun getFormattedString(resId: Int, key: String, value: String): String = UIHelper.mustacheFormat(resId, key, value)
    }

    override fun settingDependency(): ICalDependency.ISettingDependency = object : ICalDependency.ISettingDependency {
        // The skin follows the app's night mode; past events are drawn as they are.
        override fun getCalendarSetting(): CalendarSetting = CalendarSetting().apply {
            // Masking uiMode keeps only the night bits. Anything but night-yes, including
            // undefined, gives the light skin.
            val night = LarkContext.getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            skinType = if (night == Configuration.UI_MODE_NIGHT_YES) SkinSetting.SkinType.DARK else SkinSetting.SkinType.LIGHT
        }
    }

    /**
     * Uses the JVM defaults at call time, for example locale=en_US timezone=Asia/Shanghai.
     */
    override fun getUserInfo(): String = "locale=${Locale.getDefault()} timezone=${TimeZone.getDefault().id}"

    // The webinar, Exchange import and MyAI integrations aren't part of this build.
    override fun getWebinarInfo(): String = "webinar: not integrated"

    override fun getExchangeInfo(): String = "exchange: not integrated"

    override fun getMyAIInfo(): String = "myai: not integrated"

    private fun open(context: Context, intent: Intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity starts it in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
