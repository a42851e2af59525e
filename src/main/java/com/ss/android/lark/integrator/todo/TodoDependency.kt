/*
 * Gives the to-do module the app's answers: week start comes from the default locale's calendar
 * and 24-hour format from the system setting. Links open through the core API, and profile
 * requests are only logged. Each getter returns a new anonymous object per call.
 */
package com.ss.android.lark.integrator.todo

import android.content.Context
import android.text.format.DateFormat
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.log.Log
import com.ss.android.lark.todo.dependency.ITodoDependency
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import java.util.Calendar

/**
 * The app's side of the to-do module's dependencies, served through ClaymoreHelper's table.
 */
class TodoDependency : ITodoDependency {
    override fun loginDependency(): ITodoDependency.ILoginDependency = object : ITodoDependency.ILoginDependency {
        // Calendar.getInstance uses the default locale, so a locale whose week starts on Monday
        // gives false.
        override fun isWeekStartOnSunday(): Boolean = Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY
    }

    override fun timeFormatDependency(): ITodoDependency.ITimeFormatDependency = object : ITodoDependency.ITimeFormatDependency {
        // Reads the user's system 24-hour setting through the application context.
        override fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(LarkContext.getApplication())
    }

    override fun browserDependency(): ITodoDependency.IBrowserDependency = object : ITodoDependency.IBrowserDependency {
        override fun openUrl(context: Context, url: String) {
            // Passes URL parameters from a builder with nothing set on it.
            ApiUtils.getApi(ICoreApi::class.java).openUrl(context, url, UrlParams.newBuilder().build())
        }
    }

    override fun messengerModuleDependency(): ITodoDependency.IMessengerModuleDependency = object : ITodoDependency.IMessengerModuleDependency {
        // Opens nothing; the user id only appears in the log.
        override fun openProfile(context: Context, userId: String) {
            // The profile page belongs to the contacts module, which this build doesn't open.
            Log.i("TodoDependency", "open profile of $userId")
        }
    }
}
