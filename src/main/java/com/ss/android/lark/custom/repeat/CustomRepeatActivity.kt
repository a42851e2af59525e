package com.ss.android.lark.custom.repeat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.lark.jxlh.R

/**
 * The repeat editor: "no repeat" and each repeat that the caller offers. Picking one returns its
 * rule (weekly rules start their week on the caller's first day); a read-only editor only shows
 * the current one.
 */
class CustomRepeatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.getSerializableExtra(CustomRepeatLauncher.KEY_PARAMS) as CustomRepeatParams
        val frequencies = listOf<CustomRepeatParams.Frequency?>(null) + params.repeatConfig.frequencies
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
            frequencies.map { getString(it?.textRes ?: R.string.Calendar_Detail_NoRepeat) })
        list.setItemChecked(frequencies.indexOf(CustomRepeatParams.Frequency.of(params.rrule)).coerceAtLeast(0), true)
        list.isEnabled = !params.isReadOnly
        list.setOnItemClickListener { _, _, position, _ ->
            val frequency = frequencies[position]
            val rrule = when (frequency) {
                null -> ""
                CustomRepeatParams.Frequency.WEEKLY -> frequency.rrule + ";WKST=" + params.firstDayOfWeek.rruleDay
                else -> frequency.rrule
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(CustomRepeatLauncher.KEY_RRULE, rrule))
            finish()
        }
        setContentView(list)
    }
}
