package com.bytedance.ee.bear.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2

/** A tab title: its text in the selected colour while its tab is selected, else the normal one; a tap goes to the listener. */
open class TextTabView(
    context: Context,
    private val selectedColor: Int,
    private val normalColor: Int,
    title: String,
    listener: View.OnClickListener
) : AppCompatTextView(context), d_2 {
    init {
        text = title
        gravity = Gravity.CENTER
        setTextColor(normalColor)
        setOnClickListener(listener)
    }

    override fun a(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun b(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }
}
