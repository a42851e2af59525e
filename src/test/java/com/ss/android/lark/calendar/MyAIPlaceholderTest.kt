/*
 * Checks that the title field's layout shows a placeholder as a second child text view after the
 * edit text, in this order: the edit text is added as child 0, then the config is set, then the
 * placeholder is shown. The placeholder joins the edit text's hint to a button phrase. It carries
 * exactly one clickable span, placed after the hint, and that span's click runs the configured
 * callback. hidePlaceholder hides the text view again.
 */
package com.ss.android.lark.calendar

import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ss.android.lark.calendar.impl.features.events.edit.feature.main.widget.MyAIEditTextPlaceholderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event title's hint with a MyAI button over it (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class MyAIPlaceholderTest {
    @Test
    fun theHintNamesMyAIAndItsButtonRunsTheConfiguredClick() {
        val app = RuntimeEnvironment.getApplication()
        val layout = MyAIEditTextPlaceholderLayout(app)
        layout.addView(EditText(app).apply { hint = "Add title" })
        var clicked = 0
        layout.setPlaceholderConfig(MyAIEditTextPlaceholderLayout.PlaceholderConfig.Builder().withOnClickPlaceholder { clicked++ })
        layout.showPlaceholder("Aily")

        val placeholder = layout.getChildAt(1) as TextView
        assertEquals(View.VISIBLE, placeholder.visibility)
        val text = placeholder.text as SpannedString
        // The five spaces between the hint and the button phrase are part of the expected string,
        // so changing that gap breaks this check.
        assertEquals("Add title     Create with Aily", text.toString())
        // The click area is the icon and the button's text, not the hint.
        val button = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertTrue(text.getSpanStart(button) > "Add title".length)
        button.onClick(placeholder)
        assertEquals(1, clicked)

        layout.hidePlaceholder()
        assertEquals(View.GONE, placeholder.visibility)
    }
}
