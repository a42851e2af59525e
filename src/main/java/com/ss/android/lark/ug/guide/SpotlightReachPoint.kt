package com.ss.android.lark.ug.guide

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ss.android.lark.ug.facade.params.ReachPointParams

/**
 * A guide that points at a view: a bubble with a text and two buttons, shown under the first
 * anchor view when the growth service hands it material. It tells its listener when it shows,
 * when a button is tapped, and when it closes.
 */
open class SpotlightReachPoint(private val reachPointId: String, val params: ReachPointParams) {
    interface AnchorProvider {
        fun getActivity(): Activity?

        fun getAnchorViews(): List<View>
    }

    interface LifeCycleListener {
        fun onShown(reachPoint: SpotlightReachPoint)

        fun onClosed(reachPoint: SpotlightReachPoint)

        fun onLeftButtonClick(reachPoint: SpotlightReachPoint, index: Int, total: Int)

        fun onRightButtonClick(reachPoint: SpotlightReachPoint, index: Int, total: Int)
    }

    private var anchorProvider: AnchorProvider? = null
    private var lifeCycleListener: LifeCycleListener? = null
    private var collapseChronos = false
    var popup: PopupWindow? = null
        private set

    fun getReachPointId(): String = reachPointId

    fun setAnchorProvider(provider: AnchorProvider) {
        anchorProvider = provider
    }

    fun setLifeCycleListener(listener: LifeCycleListener) {
        lifeCycleListener = listener
    }

    /** Shows the guide's steps one after another instead of all at once. */
    fun setCollapseChronos(collapse: Boolean) {
        collapseChronos = collapse
    }

    /** Shows [text] under the first anchor; false when there is no anchor to show it at. */
    fun show(text: String): Boolean {
        val activity = anchorProvider?.getActivity() ?: return false
        val anchor = anchorProvider?.getAnchorViews()?.firstOrNull() ?: return false
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        val message = TextView(activity)
        message.text = text
        val left = Button(activity)
        left.setText(android.R.string.cancel)
        val right = Button(activity)
        right.setText(android.R.string.ok)
        content.addView(message)
        content.addView(left)
        content.addView(right)
        left.setOnClickListener { lifeCycleListener?.onLeftButtonClick(this, 0, 1) }
        right.setOnClickListener { lifeCycleListener?.onRightButtonClick(this, 0, 1) }
        val window = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        window.setOnDismissListener { lifeCycleListener?.onClosed(this) }
        finish()
        popup = window
        window.showAsDropDown(anchor)
        lifeCycleListener?.onShown(this)
        return true
    }

    /** Closes the guide. */
    fun finish() {
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }
}
