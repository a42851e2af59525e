package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AudioPopup
import com.ss.android.lark.log.Log

/**
 * The window the recording popups show in: it covers the page, the attached popup view at its
 * bottom. Touches and clicks on the uncovered part go to the listeners set here (the controller
 * dismisses the popup when idle). The controller is the one the popup views report to.
 */
class AudioPopupView(
    private val activity: Activity,
    private val controller: AudioPluginController
) : AudioPopup {

    private val container = FrameLayout(activity)
    private val window = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, false).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isClippingEnabled = false
    }
    private var attached: AbsAudioPopupView? = null

    override fun setClickListener(clickListener: View.OnClickListener?): AudioPopup {
        container.setOnClickListener(clickListener)
        return this
    }

    override fun setTouchListener(touchListener: View.OnTouchListener?): AudioPopup {
        container.setOnTouchListener(touchListener)
        return this
    }

    override val isShowing: Boolean
        get() = window.isShowing

    /**
     * Shows the window over the page (if it isn't showing): the first value is the gravity it is
     * placed by, the others its x and y offsets.
     */
    override fun setPaddingValues(paddingLeft: Int, paddingTop: Int, paddingRight: Int) {
        if (window.isShowing || activity.isFinishing) return
        val anchor = activity.window?.decorView ?: return
        Log.i(TAG, "show / gravity: $paddingLeft")
        window.showAtLocation(anchor, paddingLeft, paddingTop, paddingRight)
    }

    override fun attachPopup(popupView: AbsAudioPopupView) {
        if (attached === popupView && popupView.parent === container) return
        container.removeAllViews()
        (popupView.parent as? ViewGroup)?.removeView(popupView)
        container.addView(popupView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        attached = popupView
    }

    /** The attached popup view closes first (it tells the controller, may animate), then the window. */
    override fun dismiss() {
        val view = attached
        if (view == null) {
            closeWindow()
        } else {
            view.dismiss { closeWindow() }
        }
    }

    private fun closeWindow() {
        if (window.isShowing) window.dismiss()
    }

    companion object {
        private const val TAG = "AudioPopupView"
    }
}
