/*
 * Holds the pad's control buttons, keyed by type in insertion order, and adds each one to a single
 * horizontal LinearLayout placed after any inflated layout. The first added button creates the
 * composer unless one was set before. The composer shares this panel's button map and "more" list,
 * so it sees later additions. Width changes ask the composer to lay the buttons out again.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton

/** The pad's control panel: its buttons by type, laid out by its composer. */
open class PadControlPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val buttons = LinkedHashMap<ControlType, BaseControlButton<*>>()
    private val buttonsToMore = ArrayList<ControlType>()
    private var composer: BottomButtonsComposer? = null
    protected val buttonContainer: LinearLayout = LinearLayout(context)

    init {
        val layoutId = getLayoutId()
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
        // The row is added after inflation, so it draws above the inflated layout.
        addView(buttonContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    open fun getLayoutId(): Int = 0

    open fun isWebinarMode(): Boolean = false

    open fun initComposer() {
        setComposer(PadBottomButtonsComposer(this, buttons, buttonsToMore))
    }

    fun setComposer(composer: BottomButtonsComposer) {
        this.composer = composer
    }

    fun getComposer(): BottomButtonsComposer? = composer

    fun addButton(button: BaseControlButton<*>) {
        // A second button of the same type replaces the map entry, while the earlier view stays in
        // the container.
        buttons[button.type] = button
        buttonContainer.addView(button)
        if (composer == null) initComposer()
    }

    fun getAllButtons(): Map<ControlType, BaseControlButton<*>> = buttons

    fun getButtonsToMore(): List<ControlType> = buttonsToMore

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A change in height alone skips the relayout.
        if (w != oldw) composer?.checkMiddleOrLeftButton(w)
    }
}
