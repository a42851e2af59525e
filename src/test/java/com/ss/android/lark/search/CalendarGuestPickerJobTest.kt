package com.ss.android.lark.search

import android.view.View
import android.widget.EditText
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.pb.usearch.SearchResult
import com.ss.android.lark.pb.usearch.UniversalSearchRequest
import com.ss.android.lark.pb.usearch.UniversalSearchResponse
import com.ss.android.lark.search.widget.calendar.CalendarGuestPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The calendar guest picker: chatters are searched in the calendar scene; typed emails become guests. */
@RunWith(RobolectricTestRunner::class)
class CalendarGuestPickerJobTest {
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.UNIVERSAL_SEARCH)

    @Test
    fun searchesInTheCalendarSceneAndAddsTypedEmails() {
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { bytes ->
            val r = UniversalSearchRequest.ADAPTER.decode(bytes)
            UniversalSearchResponse.Builder()
                .mresults(listOf(SearchResult.Builder().mid("u1").mtitle("${r.mquery}@${r.mscene}/${r.minclude_outer_tenant}").build()))
                .build().encode()
        }
        val page = Robolectric.buildActivity(CalendarGuestPickerActivity::class.java).setup().get()
        val picker = page.picker
        val input = picker.getChildAt(0) as EditText

        input.setText("alice")
        val results = picker.getChildAt(2) as com.ss.android.lark.search.widget.BasePicker.SearchResultView
        waitUntil { results.results.isNotEmpty() }
        assertEquals("alice@16/true", results.results.single().title)

        input.setText("bob@example.com carol@example.com")
        assertEquals(View.VISIBLE, picker.addEmailView.visibility)
        picker.addEmailView.getMAddMailContainer().performClick()
        assertEquals(listOf("bob@example.com", "carol@example.com"), picker.pickedItems.map { it.id })
        assertEquals("", input.text.toString())
    }
}
