package com.ss.android.lark.search.widget.calendar

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.search.widget.CalendarChatterPicker
import com.ss.android.lark.search.widget.params.CalendarPickerParams

/**
 * The guest picker of a calendar event: the chatter picker with email guests allowed, and the
 * picked guests listed under it. The "add_email" extra ("false") turns email guests off.
 */
class CalendarGuestPickerActivity : FragmentActivity() {
    lateinit var picker: CalendarChatterPicker
        private set
    private lateinit var guests: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val addEmail = intent.getStringExtra("add_email") != "false"
        val params = CalendarPickerParams().setIncludeOuterTenant(true).setAddEmailEnabled(addEmail)
        picker = CalendarChatterPicker(this)
            .setOnPickerParamsLoader { params }
        guests = TextView(this)
        picker.setOnPickListener { _, _ ->
            guests.text = picker.pickedItems.joinToString("\n") { it.title ?: it.id ?: "" }
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(guests)
        root.addView(picker, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }
}
