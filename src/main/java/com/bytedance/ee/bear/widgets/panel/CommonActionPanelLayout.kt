/*
 * Lays out a panel header in one horizontal row: a title that takes the free width and a close
 * text after it. Taps on the close text go to whichever ActionListener is set at the time of the
 * tap.
 */
package com.bytedance.ee.bear.widgets.panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/**
 * A panel's header: its title and a close action.
 */
class CommonActionPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val closeView = TextView(context)
    /**
     * While this is null, taps on the close text do nothing.
     */
    private var listener: ActionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        closeView.setText(R.string.Doc_Panel_Close)
        // The listener is read when the tap happens, so a listener set later through
        // setOnActionListener still receives it.
        closeView.setOnClickListener { listener?.onClose() }
        // Zero width with weight 1 gives the title all the space left over, which pushes the close
        // text to the end of the row.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeView)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setOnActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    interface ActionListener {
        fun onClose()
    }

    /**
     * A listener with an empty onClose, for callers that want to override only what they need.
     */
    open class ActionListenerAdapter : ActionListener {
        override fun onClose() {
        }
    }
}
