/*
 * Subclasses supply the icon resource; createView makes the ImageView, and setEnable and
 * refreshIcon then change only the last view it made. The enabled flag is kept apart from the
 * view, so a setEnable call before createView still holds, and taps reach the listener only while
 * the button is enabled.
 */
package com.ss.android.lark.mail.impl.view.titlebar

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ss.android.lark.utils.UIHelper

/**
 * A button of the message page's operation bar: an icon that runs its listener when enabled.
 */
abstract class AbsButton(private val listener: OnButtonClickListener?) {
    fun interface OnButtonClickListener {
        fun onButtonClick(clickView: View?)
    }

    private var view: ImageView? = null
    private var enabled = true

    protected abstract fun getIconRes(): Int

    fun createView(context: Context): View = ImageView(context).also { image ->
        image.setImageResource(getIconRes())
        image.isEnabled = enabled
        image.setOnClickListener { if (enabled) listener?.onButtonClick(it) }
        val padding = UIHelper.dp2px(8f)
        image.setPadding(padding, padding, padding, padding)
        view = image
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
        view?.isEnabled = enable
        // A disabled button is drawn at 40% opacity.
        view?.alpha = if (enable) 1f else 0.4f
    }

    protected fun refreshIcon() {
        view?.setImageResource(getIconRes())
    }
}
