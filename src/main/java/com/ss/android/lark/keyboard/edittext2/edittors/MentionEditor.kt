/*
 * Inserts a mention of a chat member into the text field as "@name" covered by an AtTagSpanV2 and
 * followed by a space. EditorBase.insert builds the placeholder, applies the span, then puts the
 * result at the cursor. addMention first removes an "@" the user typed just before the cursor.
 */
package com.ss.android.lark.keyboard.edittext2.edittors

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplier
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplierImpl
import com.ss.android.lark.keyboard.edittext2.base.EditorBase
import com.ss.android.lark.keyboard.edittext2.edittors.model.ChatterMention
import com.ss.android.lark.keyboard.edittext2.span.AtTagSpanV2

/** Puts mentions into a text field: "@name " marked with the user's AtTagSpanV2, at the cursor. */
class MentionEditor : EditorBase<ChatterMention>() {
    /**
     * pos is not used, because the placeholder is the same wherever it goes.
     */
    override fun SpannableStringBuilder.appendPlaceholder(data: ChatterMention, pos: Int) {
        append("@").append(data.chatterName)
    }

    override fun applySpan(data: ChatterMention, text: SpannableStringBuilder, offset: Int, length: Int) {
        // The span is set before the space is appended, so it covers "@name" alone: for "Ann" it
        // spans 0..4, then 5 characters are inserted. Exclusive ends keep text typed beside the
        // mention out of the span.
        text.setSpan(AtTagSpanV2(data.chatterId, Color.rgb(0x33, 0x70, 0xFF)), offset, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(" ")
    }

    /** A "@" typed to open the picker is replaced by the mention. */
    fun addMention(mention: ChatterMention) {
        // selectionStart is -1 without a selection, and the position > 0 check skips that case.
        // For "hi @" with the cursor at 4, the "@" is removed, the cursor moves to 3, and insert
        // puts "@Ann " there.
        val position = editText.selectionStart
        if (position > 0 && editText.text[position - 1] == '@') {
            editText.text.delete(position - 1, position)
        }
        insert(mention)
    }

    companion object {
        /**
         * FunctionEditText.getEditor takes this key to make one MentionEditor per field and attach
         * it.
         */
        @JvmField
        val KEY: ClassSupplier<MentionEditor> = ClassSupplierImpl(MentionEditor::class.java)
    }
}
