/*
 * Base class for the voice recording popup view: a subclass supplies two layout ids, a background
 * layout, a main button and bindViews, and this class inflates the layout and sizes and pads these
 * views. setController must run before initUI, dismiss, applyKeyboardPadding or
 * updateMainBtnBackground, because they read the lateinit mController. setDisplayMode inflates the
 * layout that matches the mode only while the view is not yet initialized. After initUI has run,
 * the mode and layout stay fixed. initUI first draws the main button background for the current
 * mode, then calls bindViews.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.norriren.component.universe_design.button.UDButton
import com.norriren.component.universe_design.button.showDrawable
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.log.Log

/**
 * 录音弹框View，封装多套布局的显示和UI响应
 */
abstract class AbsAudioPopupView @JvmOverloads constructor(context: Context) :
        ConstraintLayout(context) {

    /**
     * Picks both the inflated layout and the main button drawable variant; it changes only in
     * setDisplayMode, before initUI.
     */
    var mDisplayMode = AudioPluginEnums.DisplayMode.COMPLETE

    /**
     * Holds the raw Y of the main button top, as stored by setMainBtnTopRawY; the setter only
     * assigns it.
     */
    var mMainBtnTop = 0
        set(top) {
            field = top
        }
    /**
     * Reading this before setController throws UninitializedPropertyAccessException.
     */
    lateinit var mController: AudioPluginController
    /**
     * initUI sets this to true, and from then on setDisplayMode returns at once, so the layout can
     * only be inflated before initUI.
     */
    private var initialized = false
    abstract val mTag: String
    abstract val mBgLayout: ConstraintLayout

    @get:LayoutRes
    abstract val mCompleteLayoutId: Int

    @get:LayoutRes
    abstract val mSimpleLayoutId: Int
    abstract fun bindViews()


    abstract val mMainBtn: UDButton

    /**
     * updateMainBtnBackground runs before bindViews, so it reads mController and mDisplayMode,
     * which must already be set.
     */
    open fun initUI() {
        Log.i(mTag, "initUI")
        updateMainBtnBackground()
        bindViews()
        initialized = true
    }

    open fun onMainBtnDownEvent() {
        Log.i(mTag, "onMainBtnDownEvent")
    }

    open fun onMainBtnUpEvent() {
        Log.i(mTag, "onMainBtnDownEvent")
    }

    open fun setDuration(duration: String) {
    }

    // Set background height
    open fun setBgHeight(height: Int) {
        AudioViewUtils.updateLayoutParams(mBgLayout) { layoutParams: ConstraintLayout.LayoutParams -> layoutParams.height = height }
    }

    // Set main button`s bottom margin
    open fun setMainBtnBottomMargin(bottomMargin: Int) {
        AudioViewUtils.updateLayoutParams(mMainBtn) { layoutParams: ConstraintLayout.LayoutParams -> layoutParams.bottomMargin = bottomMargin }
    }

    open fun handleMotionEvent(event: MotionEvent) {}
    fun setController(controller: AudioPluginController) {
        mController = controller
    }

    /**
     * For example, SIMPLE inflates mSimpleLayoutId; because this view is passed as the parent, the
     * inflated views are attached as its children.
     */
    open fun setDisplayMode(mode: AudioPluginEnums.DisplayMode) {
        if (initialized) {
            return
        }
        mDisplayMode = mode
        val inflater = LayoutInflater.from(context)
        val layoutId: Int =
                if (mode === AudioPluginEnums.DisplayMode.COMPLETE) mCompleteLayoutId else mSimpleLayoutId
        inflateLayout(inflater, layoutId, this)
    }

    /**
     * Tells the controller first, then calls bindViews again, then runs finish if it is not null.
     */
    open fun dismiss(finish: (() -> Unit)?) {
        Log.i(mTag, "dismiss")
        mController.onDismissPopupView()
        bindViews()
        finish?.invoke()
    }

    /**
     * Only the bottom padding is set; left, top and right are forced to 0.
     */
    fun setPadding(bottom: Int) {
        Log.i(mTag, "onSysKeyboardShowOrHide / Set bottom padding: $bottom")
        setPadding(0, 0, 0, bottom)
    }

    fun setMainBtnTopRawY(mainBtnTopRawY: Int) {
        mMainBtnTop = mainBtnTopRawY
    }

    open fun onKeyboardVisibilityChanged(show: Boolean) {}
    open fun setIsSingleClick(isSingleClick: Boolean) {}

    /**
     * When shown, the bottom padding equals the controller's IME height; when hidden, it is 0.
     */
    open fun applyKeyboardPadding(show: Boolean) {
        val padding = if (show) mController.getImeHeight() else 0
        setPadding(padding)
    }

    /**
     * Update volume indicator
     *
     * @param volume current volume, logged when above 500.
     */
    open fun setVolume(volume: Int) {
        // Only values above 500 are logged, so a volume of 500 itself is not.
        if (volume > 500) {
            Log.i(mTag, "setVolume / Volume: $volume")
        }
    }

    /**
     * SIMPLE mode passes an extra argument of 22 to the drawable factory; COMPLETE uses its
     * default.
     */
    fun updateMainBtnBackground() {
        val featureType = mController.curFeature
        val content: Drawable = when (mDisplayMode) {
            AudioPluginEnums.DisplayMode.COMPLETE -> AudioViewUtils.createMainBtnDrawable(this, featureType)
            AudioPluginEnums.DisplayMode.SIMPLE -> AudioViewUtils.createMainBtnDrawable(this, featureType, 22)
        }
        mMainBtn.showDrawable(content) { setPosition(2) }
    }

    companion object {
        fun inflateLayout(
                inflater: LayoutInflater,
                @LayoutRes resource: Int,
                parent: ViewGroup?
        ): View? {
            // The start time is taken before inflation so that InflateTracer can record how long
            // the inflation took.
            val start = System.currentTimeMillis()
            val result: View = inflater.inflate(resource, parent)
            InflateTracer.recordInflate(start, resource, result, inflater)
            return result
        }
    }
}
