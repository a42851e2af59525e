package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.text.Spanned
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.edittext2.edittors.MentionEditor
import com.ss.android.lark.keyboard.edittext2.edittors.model.ChatterMention
import com.ss.android.lark.keyboard.edittext2.edittors.richText.RichTextEditor
import com.ss.android.lark.keyboard.edittext2.span.AtTagSpanV2
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The chat window's keyboard: its input panel in the function keyboard, and the rich-text editors of its text field. */
@RunWith(RobolectricTestRunner::class)
class ChatKeyboardJobTest {
    @Test
    fun aMentionPickedAfterATypedAtReplacesItWithTheTaggedName() {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val keyboard = activity.inputKeyboard.keyboard!!
        assertSame(activity.funcKeyboard.getMenuContainer(), keyboard.rootContainer.parent)
        assertEquals("7", keyboard.getElement(KeyboardContext)!!.chatId)

        val field = keyboard.getPanel()!!.editText as FunctionEditText
        field.setText("hi @")
        field.setSelection(field.length())
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u1", "Ann"))

        assertEquals("hi @Ann ", field.text.toString())
        val spans = field.text!!.getSpans(0, field.length(), AtTagSpanV2::class.java)
        assertEquals(listOf("u1"), spans.map { it.token })
        assertEquals(3, field.text!!.getSpanStart(spans[0]))
        assertEquals(7, field.text!!.getSpanEnd(spans[0]))
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, field.text!!.getSpanFlags(spans[0]))

        // a mention at a place without a typed "@" keeps the text before it
        field.setSelection(2)
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u2", "Bo"))
        assertEquals("hi@Bo  @Ann ", field.getEditor(RichTextEditor.SUPPLIER).getPlainText(0, field.length()))
    }
}
