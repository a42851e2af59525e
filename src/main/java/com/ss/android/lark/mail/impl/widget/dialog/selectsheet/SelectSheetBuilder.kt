/*
 * Collects a title, options and a chosen id through chained setters. build lays these out in a
 * padded vertical view inside a plain Dialog, with one radio button per option. A check change
 * reports the option's id and dismisses the dialog.
 */
package com.ss.android.lark.mail.impl.widget.dialog.selectsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ss.android.lark.utils.UIHelper

/**
 * Builds a sheet that offers options with one of them picked; picking an option tells the
 * listener its id and closes the sheet.
 */
class SelectSheetBuilder(private val context: Context) {
    /** Told of the picked option. */
    interface OnItemSelectedListener2 {
        /**
         * Receives the id given to addOption, not the option's place in the list.
         */
        fun onItemSelected(position: Int)
    }

    private var title: String? = null
    private var titleBold = false
    private val options = mutableListOf<Pair<Int, String>>()
    /**
     * Starts at -1, so only an option added with id -1 starts checked.
     */
    private var selected = -1
    private var listener: OnItemSelectedListener2? = null

    fun title(title: String?) = apply { this.title = title }
    fun titleBold(bold: Boolean) = apply { this.titleBold = bold }
    fun addOption(id: Int, text: String) = apply { options.add(Pair(id, text)) }
    fun selected(id: Int) = apply { this.selected = id }
    fun onItemSelectedListener(listener: OnItemSelectedListener2?) = apply { this.listener = listener }

    fun build(): Dialog {
        val dialog = Dialog(context)
        val padding = UIHelper.dp2px(16f)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(padding, padding, padding, padding) }
        root.addView(TextView(context).apply {
            text = title
            if (titleBold) typeface = Typeface.DEFAULT_BOLD
        })
        val group = RadioGroup(context)
        // Each view id is the option id plus one, so option 0 gets view id 1, and the listener
        // subtracts one again.
        options.forEach { (id, text) ->
            group.addView(RadioButton(context).apply { this.id = id + 1; this.text = text; isChecked = id == selected })
        }
        // Set after the buttons are checked, so the initial check does not fire it; tapping the
        // already checked option changes nothing and does not fire it either.
        group.setOnCheckedChangeListener { _, checkedId ->
            listener?.onItemSelected(checkedId - 1)
            dialog.dismiss()
        }
        root.addView(group)
        dialog.setContentView(root)
        return dialog
    }
}
