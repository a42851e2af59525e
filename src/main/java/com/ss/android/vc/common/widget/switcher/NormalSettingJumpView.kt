/*
 * Builds a settings row with a title, an optional hint, a jump icon and a divider by inflating one
 * layout into this view and caching those four children. Every constructor runs initView, which
 * binds the children and then applies the default visibility. Setters then change text, icon and
 * visibility through safe calls, so a child whose id was not found is silently skipped. The mask
 * methods accept calls but do nothing.
 */
package com.ss.android.vc.common.widget.switcher

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

class NormalSettingJumpView : ConstraintLayout {
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var iconView: ImageView? = null
    private var dividerView: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * The lookups must come before setPartsVisibility, because until then every field is null and
     * the default visibility calls would all be skipped.
     */
    private fun initView() {
        val view = VCLayoutInflater.Companion.from(context).inflate(
            R.layout.vc_normal_jump_layout,
            this,
            true
        )
        titleView = view.findViewById(R.id.title_tv)
        hintView = view.findViewById(R.id.hint_tv)
        iconView = view.findViewById(R.id.icon_jump)
        dividerView = view.findViewById(R.id.divider)
        setPartsVisibility()
    }

    fun setTitle(text: String) {
        titleView?.text = text
    }

    fun setText(text: String) {
        setTitle(text)
    }

    fun setHint(text: String) {
        hintView?.text = text
    }

    /**
     * Returns null only when the hint view was not found; a hint that was never set gives an empty
     * string.
     */
    fun getHint(): String? {
        return hintView?.text?.toString()
    }

    fun setDividerVisible(dividerVisible: Boolean) {
        dividerView?.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

    fun setIcon(drawableRes: Int) {
        iconView?.setImageResource(drawableRes)
    }

    fun getIconView(): ImageView? {
        return iconView
    }

    /**
     * Takes a raw View constant such as View.INVISIBLE, unlike setDividerVisible, which maps a
     * Boolean to VISIBLE or GONE.
     */
    fun setIconVisibility(visibility: Int) {
        iconView?.visibility = visibility
    }

    fun setHintVisibility(visibility: Int) {
        hintView?.visibility = visibility
    }

    fun setMaskOnClickListener(listener: OnSingleClickListener) {
        // the jump view has no mask or background
    }

    fun setMaskVisibility(visibility: Int) {
        // the jump view has no mask or background
    }

    /**
     * With no arguments this shows the title and icon and hides the hint and divider. Each call
     * resets all four parts, so setPartsVisibility(hintVisible = true) also hides a divider shown
     * earlier.
     */
    fun setPartsVisibility(
        titleVisible: Boolean = true,
        hintVisible: Boolean = false,
        iconVisible: Boolean = true,
        dividerVisible: Boolean = false
    ) {
        titleView?.visibility = if (titleVisible) View.VISIBLE else View.GONE
        hintView?.visibility = if (hintVisible) View.VISIBLE else View.GONE
        iconView?.visibility = if (iconVisible) View.VISIBLE else View.GONE
        dividerView?.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

}
