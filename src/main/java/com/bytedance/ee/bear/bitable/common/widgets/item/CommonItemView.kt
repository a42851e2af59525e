/*
 * Lays out a horizontal row (check, left icon, icon tag, left text, tag, right text, right icon)
 * above a description line. The setters only store content or tints; what shows is settled by
 * applyLayout, so callers call it after setting every part. Clicks on the whole view and edits of
 * the left text go to the callback set last.
 */
package com.bytedance.ee.bear.bitable.common.widgets.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.ee.bear.bitable.common.widgets.GifImageView
import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.bear.bitable.panel.IconBinder

/**
 * One row of a bitable panel: a check, the left icon (with its tag icon), the left text (editable
 * or not, with its placeholder), a tag, the right text and icon, and a description below. Each part
 * shows only when it has content; the callback hears clicks and edits.
 */
class CommonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The check is not clickable, so a tap on it reaches the row's click listener instead of
     * toggling the box.
     */
    private val check = CheckBox(context).apply { isClickable = false }
    val leftIconView = GifImageView(context)
    private val leftIconTag = ImageView(context)
    private val leftText = EditText(context).apply { background = null }
    private val tag = TextView(context)
    private val rightText = TextView(context)
    private val rightIcon = ImageView(context)
    private val desc = TextView(context)
    private var callback: SearchCallback? = null
    /**
     * Null means the row has no check; true or false shows the check, ticked or not.
     */
    private var selected: Boolean? = null

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        listOf(check, leftIconView, leftIconTag).forEach { row.addView(it) }
        // Zero width with weight 1 gives the left text the row's leftover space, which pushes the
        // tag, right text and right icon to the end.
        row.addView(leftText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        listOf(tag, rightText, rightIcon).forEach { row.addView(it) }
        addView(row)
        addView(desc)
        setOnClickListener { callback?.onClick(it) }
        leftText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits are reported only while the text is editable. An editable row also reports
                // text set through setLeftText.
                if (leftText.isFocusable) callback?.onTextChanged(s ?: "")
            }
        })
    }

    fun setEditable(editable: Boolean) {
        leftText.isFocusable = editable
        leftText.isFocusableInTouchMode = editable
        leftText.isCursorVisible = editable
    }

    fun setSelect(select: Boolean?) {
        selected = select
        check.isChecked = select == true
    }

    fun setLeftText(text: String?) {
        // Null counts as empty. An unchanged text is not set again, so rebinding neither moves the
        // cursor nor fires the watcher.
        if (leftText.text.toString() != text.orEmpty()) leftText.setText(text)
    }

    /**
     * A null colour leaves the current text colour as it is.
     */
    fun setLeftTextColor(colorRes: Int?) = colorRes?.let { leftText.setTextColor(AppCompatResources.getColorStateList(context, it)) }

    fun setPlaceholder(text: String?) {
        leftText.hint = text
    }

    fun setLeftIcon(icon: Icon?) = IconBinder.setIcon(leftIconView, icon)

    fun setLeftIconTint(colorRes: Int?) = tint(leftIconView, colorRes)

    fun setLeftIconTag(icon: Icon?) = IconBinder.setIcon(leftIconTag, icon)

    fun setLeftIconTagTint(colorRes: Int?) = tint(leftIconTag, colorRes)

    fun setTagText(text: String?) {
        tag.text = text
    }

    fun setRightText(text: String?) {
        rightText.text = text
    }

    fun setRightTextColor(colorRes: Int?) = colorRes?.let { rightText.setTextColor(AppCompatResources.getColorStateList(context, it)) }

    fun setRightIcon(icon: Icon?) = IconBinder.setIcon(rightIcon, icon)

    fun setRightIconTint(colorRes: Int?) = tint(rightIcon, colorRes)

    fun setDesc(text: String?) {
        desc.text = text
    }

    fun setDisabled(disabled: Boolean) {
        // Disabling turns off both the row and its left text.
        isEnabled = !disabled
        leftText.isEnabled = !disabled
    }

    fun setCallback(callback: SearchCallback?) {
        this.callback = callback
    }

    /** Shows the parts that have content, hides the rest. */
    fun applyLayout() {
        // Any non-null selection shows the check.
        check.visibility = if (selected != null) View.VISIBLE else View.GONE
        // The icons count as content only while they hold a drawable.
        leftIconView.visibility = if (leftIconView.drawable != null) View.VISIBLE else View.GONE
        leftIconTag.visibility = if (leftIconTag.drawable != null) View.VISIBLE else View.GONE
        tag.visibility = if (tag.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        rightText.visibility = if (rightText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        rightIcon.visibility = if (rightIcon.drawable != null) View.VISIBLE else View.GONE
        desc.visibility = if (desc.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun tint(view: ImageView, colorRes: Int?) {
        // Unlike the text colour setters, a null colour here clears the tint.
        view.imageTintList = colorRes?.let { AppCompatResources.getColorStateList(context, it) }
    }
}
