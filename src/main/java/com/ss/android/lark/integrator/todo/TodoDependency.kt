package com.ss.android.lark.integrator.todo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import com.ss.android.lark.log.Log
import com.ss.android.lark.todo.dependency.ITodoDependency
import com.ss.android.lark.utils.LarkContext
import java.util.Calendar

/**
 * The app's side of the to-do module's dependencies, served through ClaymoreHelper's table.
 */
class TodoDependency : ITodoDependency {
    override fun loginDependency(): ITodoDependency.ILoginDependency = object : ITodoDependency.ILoginDependency {
        override fun isWeekStartOnSunday(): Boolean = Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY
    }

    override fun timeFormatDependency(): ITodoDependency.ITimeFormatDependency = object : ITodoDependency.ITimeFormatDependency {
        override fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(LarkContext.getApplication())
    }

    override fun browserDependency(): ITodoDependency.IBrowserDependency = object : ITodoDependency.IBrowserDependency {
        override fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun messengerModuleDependency(): ITodoDependency.IMessengerModuleDependency = object : ITodoDependency.IMessengerModuleDependency {
        override fun openProfile(context: Context, userId: String) {
            // The profile page belongs to the contacts module, which this build doesn't open.
            Log.i("TodoDependency", "open profile of $userId")
        }
    }
}
