/*
 * Builds a settings row with a title, an optional description, an icon, a UDSwitch and a divider,
 * built the same way as the jump row. Each constructor inflates one layout into this view, caches
 * the five children and applies default visibility: title and switch shown, the rest hidden.
 * Callers then set text, spans, icon look, switch state and listeners through safe calls on the
 * cached views, so a child that was not found is skipped. isSwitchChecked and isSwitchEnabled read
 * the switch state back and fall back to false when the switch is absent. The mask methods do
 * nothing.
 */
package com.ss.android.vc.common.widget.switcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norriren.component.universe_design.udswitch.UDSwitch
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.utils.KeyboardOverlay
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

class NormalSettingSwitchView : ConstraintLayout {
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var iconView: ImageView? = null
    private var switchView: UDSwitch? = null
    private var dividerView: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * The lookups must come before setPartsVisibility; until then every field is null and the
     * defaults would be skipped.
     */
    private fun initView() {
        val view = VCLayoutInflater.Companion.from(context).inflate(
            R.layout.vc_normal_switch_layout,
            this,
            true
        )
        titleView = view.findViewById(R.id.title_tv)
        descriptionView = view.findViewById(R.id.description_tv)
        iconView = view.findViewById(R.id.icon_iv)
        switchView = view.findViewById(R.id.switcher)
        dividerView = view.findViewById(R.id.divider)
        setPartsVisibility()
    }

    fun setTitleColor(colorId: Int) {
        titleView?.setTextColor(ViewUtils.getColor(colorId))
    }

    fun setTitle(text: String) {
        titleView?.text = text
    }

    fun setText(text: String) {
        setTitle(text)
    }

    fun setDescription(text: String) {
        descriptionView?.text = text
    }

    /**
     * Builds the title in order as the plain text, then the KeyboardOverlay separator, then the
     * span. A later setTitle call replaces all three.
     */
    fun setTitleSpan(title: String, span: SpannableString) {
        titleView?.text = title
        titleView?.append(KeyboardOverlay.Companion.separator())
        titleView?.append(span)
    }

    /** The row's description under its title, shown. */
    fun setIconDesc(text: String) {
        descriptionView?.text = text
        // Unlike setDescription, this also makes the description visible, overriding the hidden
        // default; setContent routes here too.
        descriptionView?.visibility = View.VISIBLE
    }

    fun setContent(text: String) {
        setIconDesc(text)
    }

    fun setDescriptionSpan(text: SpannableString) {
        descriptionView?.text = text
    }

    /**
     * Clickable spans set through setDescriptionSpan respond to taps only if the view has a
     * movement method such as LinkMovementMethod.
     */
    fun setDescriptionMovementMethod(movement: MovementMethod) {
        descriptionView?.movementMethod = movement
    }

    fun setDividerVisible(dividerVisible: Boolean) {
        dividerView?.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

    fun setSwitchChecked(isChecked: Boolean) {
        switchView?.isChecked = isChecked
    }

    fun setCheckedIgnoreEvent(isChecked: Boolean) {
        switchView?.setCheckedIgnoreEvent(isChecked)
    }

    fun isSwitchChecked(): Boolean {
        // Returns false both when the switch is unchecked and when the switch view is missing, so
        // callers cannot tell those two cases apart.
        return switchView?.isChecked ?: false
    }

    fun setIcon(drawableRes: Int) {
        iconView?.setImageResource(drawableRes)
    }

    fun setIconDrawable(drawable: Drawable) {
        iconView?.setImageDrawable(drawable)
    }

    fun setIconTint(colorRes: Int) {
        iconView?.imageTintList = ViewUtils.getColorStateList(colorRes)
    }

    fun setIconVisible(visible: Boolean) {
        iconView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchView?.setOnCheckedChangeListener(listener)
    }

    fun setIconOnClickListener(listener: OnSingleClickListener) {
        iconView?.setOnClickListener(listener)
    }

    fun setSwitchOnClickListener(listener: OnSingleClickListener) {
        switchView?.setOnClickListener(listener)
    }

    /**
     * Changes the existing layout params in place and does nothing if they are still null. Note
     * that height is the first argument.
     */
    fun setIconSize(height: Int, width: Int) {
        iconView?.layoutParams?.height = height
        iconView?.layoutParams?.width = width
    }

    fun setSwitchEnabled(enable: Boolean) {
        switchView?.isEnabled = enable
    }

    /**
     * Changes only clickability and leaves isEnabled alone, so isSwitchEnabled still reports the
     * value set by setSwitchEnabled.
     */
    fun setSwitchClickable(isEnabled: Boolean) {
        switchView?.isClickable = isEnabled
    }

    fun isSwitchEnabled(): Boolean {
        return switchView?.isEnabled ?: false
    }

    /**
     * Each flag maps to VISIBLE or GONE, never INVISIBLE. Every call resets all five parts, so
     * setPartsVisibility(iconVisible = true) also hides a description that setIconDesc had shown.
     */
    fun setPartsVisibility(
        titleVisible: Boolean = true,
        descriptionVisible: Boolean = false,
        iconVisible: Boolean = false,
        switchVisible: Boolean = true,
        dividerVisible: Boolean = false
    ) {
        titleView?.visibility = if (titleVisible) View.VISIBLE else View.GONE
        descriptionView?.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
        iconView?.visibility = if (iconVisible) View.VISIBLE else View.GONE
        switchView?.visibility = if (switchVisible) View.VISIBLE else View.GONE
        dividerView?.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

    fun setMaskOnClickListener(listener: OnSingleClickListener) {
        // NormalSettingSwitchView has no mask or background
    }

    fun setMaskVisibility(visibility: Int) {
        // NormalSettingSwitchView has no mask or background
    }
}
