/*
 * launch packs the rule, the read-only flag, the first weekday and the offered repeats into a
 * CustomRepeatParams extra under KEY_PARAMS, which CustomRepeatActivity reads. The chosen rule
 * returns under KEY_RRULE, with an empty string meaning no repeat.
 */
package com.ss.android.lark.custom.repeat

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * Opens the repeat editor for a result: the chosen rule comes back under [KEY_RRULE] with
 * request code [REQUEST_CODE].
 */
object CustomRepeatLauncher {
    const val REQUEST_CODE = 0x5e7
    const val KEY_PARAMS = "custom_repeat_params"
    const val KEY_RRULE = "custom_repeat_rrule"

    fun launch(
        context: Context,
        rrule: String,
        isReadOnly: Boolean,
        calendar: Calendar,
        firstDayOfWeek: CustomRepeatParams.DayOfWeek,
        repeatConfig: CustomRepeatParams.RepeatConfig
    ) {
        val intent = Intent(context, CustomRepeatActivity::class.java)
            .putExtra(KEY_PARAMS, CustomRepeatParams(rrule, isReadOnly, firstDayOfWeek, repeatConfig))
        // Only an Activity can receive onActivityResult, so a non-Activity context starts the
        // editor in a new task and gets no rule back.
        if (context is Activity) {
            context.startActivityForResult(intent, REQUEST_CODE)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
