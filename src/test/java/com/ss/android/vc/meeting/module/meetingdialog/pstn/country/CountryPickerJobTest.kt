/*
 * Opens the dial-in country dialog from CountryDialogFactory on a bare Activity. It reads the
 * rows, types a code search and taps a row, then checks what the select listener received.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The dial-in country picker: the app's list with its top countries first, a search, a pick. */
@RunWith(RobolectricTestRunner::class)
class CountryPickerJobTest {
    @Test
    fun searchingAndTappingPicksTheCountry() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast fails if the factory returns another dialog type.
        val dialog = CountryDialogFactory.create(activity, null) as CountrySelectDialog
        var picked: CountryInfo? = null
        dialog.setSelectListener { picked = it }
        dialog.show()
        ShadowLooper.idleMainLooper()

        val rows = activity.findViewById<LinearLayout>(R.id.vc_country_list)
        // Unfiltered, the first row is United States (+1).
        assertEquals("United States (+1)", (rows.getChildAt(0) as TextView).text.toString())
        activity.findViewById<EditText>(R.id.vc_country_search).setText("+8")
        // +81, +82, +86, +852 match; the top countries still lead.
        assertEquals(listOf("China (+86)", "Japan (+81)", "Hong Kong (+852)", "South Korea (+82)"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        // Row 1 of the filtered list is Japan. The listener fires on the click itself, since the
        // check follows with no looper idle.
        rows.getChildAt(1).performClick()
        assertEquals("JP", picked?.key)
    }
}
