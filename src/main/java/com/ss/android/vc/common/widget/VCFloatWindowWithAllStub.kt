/*
 * A draggable floating window that keeps its first child between a top limit (status bar, title
 * bar when not immersed, plus stub height) and a bottom limit (navigation bar when not immersed).
 * It registers itself as an immersed host once the view is ready. The immersed and non-immersed
 * layout callbacks set the offsets and then register observers for immersed state and stub height,
 * which keep the limits current. Touch down folds the drag view's translationY into its top
 * margin. Touch up and size changes snap the panel sideways and clamp it vertically.
 */
package com.ss.android.vc.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ScreenUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.framework.ui.StatusBarMetrics
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedConstants
import com.ss.android.vc.framework.ui.immersed.ImmersedHelper
import com.ss.android.vc.framework.ui.immersed.ImmersedHost
import com.ss.android.vc.framework.ui.immersed.ImmersedNotifier
import com.ss.android.vc.framework.ui.immersed.ImmersedRegistry
import com.ss.android.vc.framework.ui.immersed.ImmersedState
import com.ss.android.vc.framework.ui.immersed.ImmersedTransformer
import com.ss.android.vc.framework.ui.immersed.StubHeightInfo
import com.ss.android.vc.framework.ui.immersed.StubHeightNotifier
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.framework.meeting.rtcstream.ResolutionConfig
import com.ss.android.vc.meeting.framework.meeting.rtcstream.aggregate.SubscribeProvider

open class VCFloatWindowWithAllStub @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VCFloatLayout(context, attrs, defStyleAttr), VCFloatLayout.FloatWindowListener, ImmersedHost, SubscribeProvider {
    /**
     * Set on touch down and cleared on touch up, so attachToEdge runs once per gesture and only
     * for gestures that began with a down event.
     */
    @JvmField
    var touchActive = false
    /**
     * Status bar height plus, when not immersed, the title bar height; read by getMinTop in
     * immersed or float window mode.
     */
    @JvmField
    var statusBarOffset = 0
    /**
     * Navigation bar height when not immersed, else 0; subtracted from height in getMaxBottom.
     */
    @JvmField
    var navBarOffset = 0
    /**
     * Stub height plus extra height from the latest StubHeightInfo; added to every top limit.
     */
    @JvmField
    var stubHeight = 0
    /**
     * First child, assigned in onViewReady; its height feeds maxBottomMargin and its translationY
     * is folded into the margin by moveDragView.
     */
    var dragView: View? = null

    private var immersed = false

    // immersedState 变化时更新上下偏移
    private val immersedTransformListener: (ImmersedState) -> Unit = {
        if (it.isValid()) {
            // Invalid states leave both offsets unchanged. Example: a 24 status bar and a 44 title
            // bar give 68 when not immersed and 24 when immersed.
            statusBarOffset = statusBarHeight + if (it.isImmersed()) 0 else StatusBarMetrics.Dimens.getTitleBarHeight()
            navBarOffset = if (it.isImmersed()) 0 else StatusBarMetrics.Dimens.getNavigationBarHeight()
        }
    }

    /**
     * Resets minTopMargin to -1 so constrainLayoutParams recomputes it with the new stub height,
     * then re-applies the content params on the UI thread; it does nothing unless contentView has
     * FrameLayout params.
     */
    private val stubHeightListener: (StubHeightInfo) -> Unit = {
        stubHeight = it.getStubHeight() + it.getExtraHeight()
        val params = contentView?.layoutParams
        if (params is FrameLayout.LayoutParams) {
            ThreadUtils.runOnUiThread {
                minTopMargin = -1
                contentView?.layoutParams = constrainLayoutParams(params)
            }
        }
    }

    /**
     * True snaps the panel to the nearer side in attachToEdge; false only keeps it inside the
     * width.
     */
    var needAttachSide = true

    init {
        // 设置小窗交互：任意拖动，最近靠边，约束边界
        setStickyMode(StickyMode.NONE)
        setEnableOverDrag(true)
        setOnTouchEventlistener(object : TouchEventListener {
            override fun onMove() {}

            // Folds the current translation into the top margin so dragging starts from where the
            // panel is drawn.
            override fun onTouchDown(touchEdge: Boolean) {
                moveDragView(resetTranslation = true, reboot = true)
                touchActive = true
            }

            override fun onTouchUp(touchEdge: Boolean) {
                if (touchActive) {
                    touchActive = false
                    attachToEdge()    // 吸附边界
                }
            }
        })
    }

    /**
     * Clearing both limits to -1 makes the next constrainLayoutParams compute them for the current
     * immersed mode; reboot is false, so translationY is not added to the margin here.
     */
    private fun registerListeners(resetTranslation: Boolean) {
        minTopMargin = -1
        maxBottomMargin = -1
        // 先移除再注册，避免重复监听
        ImmersedNotifier.removeObserver(immersedTransformListener)
        ImmersedNotifier.addObserver(observer = immersedTransformListener)
        // 释放dragView当前的top值（处于沉浸态和非沉浸态都需要执行）
        moveDragView(resetTranslation, false)
        StubHeightNotifier.removeObserver(stubHeightListener)
        StubHeightNotifier.addObserver(observer = stubHeightListener)
    }


    /**
     * 获取layout层当前的topMargin
     */
    private val layoutTopMargin: Int
        get() {
            // Falls back to 0 when this view's params carry no margins; getMinTop subtracts this
            // value.
            val layoutParams = layoutParams
            return if (layoutParams is MarginLayoutParams) {
                layoutParams.topMargin
            } else 0
        }

    private fun setImmersed(immersed: Boolean) {
        this.immersed = immersed
        // Matches the immersed listener, but also stores the flag read by constrainLayoutParams,
        // getMinTop and getMaxBottom.
        statusBarOffset = statusBarHeight + if (immersed) 0 else StatusBarMetrics.Dimens.getTitleBarHeight()
        navBarOffset = if (immersed) 0 else StatusBarMetrics.Dimens.getNavigationBarHeight()
    }

    val statusBarHeight: Int
        get() {
            // Returns 0 without an activity, or when the activity is full screen and the device
            // does not require the status bar.
            val activity: Activity? = ViewUtils.getActivity(context)
            return if (activity != null && (DeviceUtils.shouldShowStatusBar() || !ScreenUtils.isFullScreen(activity))) {
                StatusBarMetrics.Dimens.getStatusBarHeight()
            } else 0
        }

    // 沉浸态需要放宽检测的minTop和maxBottom
    @JvmField
    var minTopMargin = -1
    /**
     * -1 marks a limit as not yet computed for both fields.
     */
    private var maxBottomMargin = -1

    /**
     * In float window mode the params pass through unchanged. Example when not immersed: 24 + 44 +
     * stub 0 gives a minimum of 68; height 800, nav bar 48 and a 200 drag view give a maximum of
     * 552, so topMargin 600 becomes 552. The maximum is applied second, so it wins when the limits
     * cross.
     */
    override fun constrainLayoutParams(params: FrameLayout.LayoutParams): FrameLayout.LayoutParams {
        if (isFloatWindowMode) return params

        // minTopMargin
        if (minTopMargin == -1) {
            minTopMargin =
                statusBarHeight + (if (immersed) 0 else StatusBarMetrics.Dimens.getTitleBarHeight()) + stubHeight
        }
        if (params.topMargin < minTopMargin && minTopMargin != -1) {
            params.topMargin = minTopMargin
        }

        // maxBottomMargin

        if (maxBottomMargin == -1 && (dragView == null || dragView!!.height != 0)) {
            // dragView 高度可用时只计算一次
            maxBottomMargin = height - (if (immersed) 0 else StatusBarMetrics.Dimens.getNavigationBarHeight()) - (dragView?.height
                ?: 0)
        }
        if (params.topMargin > maxBottomMargin && maxBottomMargin != -1) {
            params.topMargin = maxBottomMargin
        }

        return params
    }

    /**
     * dragView 当translationY!=0的时候需要释放出来
     *
     * @param resetTranslation 是否在移动后重置 translationY
     * @param reboot 是否把 translationY 计入 topMargin 并重置
     */
    fun moveDragView(resetTranslation: Boolean, reboot: Boolean) {
        // Does nothing without a drag view or its layout params. With reboot, topMargin 100 and
        // translationY 30.7 move it to 130; otherwise the current margins are simply re-applied.
        dragView?.let {
            val lp = getFloatChildLayoutParams() ?: return
            if (reboot) {
                moveTo(lp.leftMargin, lp.topMargin + it.translationY.toInt())
            } else {
                moveTo(lp.leftMargin, lp.topMargin)
            }
            if (reboot || resetTranslation) {
                it.translationY = 0f
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Set before registering because the immersed layout callbacks apply the transformer to
        // dragView.
        dragView = getChildAt(0)
        ImmersedRegistry.register(context, this)
    }

    override fun onImmersedChanged() {
    }

    override fun getBlockArea(): IntArray? {
        return null
    }

    override fun getSubscribeView(): View? {
        return this
    }

    override fun getSubscribeConfig(): ResolutionConfig? {
        return null
    }

    // 需要去掉小窗（VCFloatLayout）的上下边距，因此小窗上线约束也要扣除边距height
    override fun getMinTop(): Int {
        // Example when immersed: 24 + 10 stub - 0 layout margin gives 34.
        return if (!immersed && !isFloatWindowMode) {
            stubHeight
        } else statusBarOffset + stubHeight - layoutTopMargin
    }

    override fun getMaxBottom(): Int {
        return if (!immersed && !isFloatWindowMode) {
            height
        } else height - navBarOffset
    }

    /**
     * Example: a 1080 width, a 300-wide panel and left 500 give a centre of 650 ≥ 540, so left
     * becomes 780. The minimum is checked first, so a panel taller than the range sticks to the
     * top limit.
     */
    fun attachToEdge() {
        val lp = getFloatChildLayoutParams() ?: return
        var left = lp.leftMargin
        var top = lp.topMargin
        val width = lp.width
        val height = lp.height
        // left
        if (needAttachSide) {
            left = if (left + width / 2 < getWidth() / 2) 0 else getWidth() - width
        } else {
            left = if (left + width > getWidth()) {
                getWidth() - width
            } else (if (left < 0) 0 else left)
        }

        // top
        top = when {
            top < getMinTop() -> getMinTop()
            top + height > getMaxBottom() -> getMaxBottom() - height
            else -> top
        }
        VCLogHelper.logInfoFiltered(TAG, "[attachAuto]", "moveToPos=$left, $top")
        moveTo(left, top)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        StubHeightNotifier.removeObserver(stubHeightListener)
        ImmersedNotifier.removeObserver(immersedTransformListener)
    }

    override fun onLayoutImmersed(composer: ImmersedComposer) {
        setImmersed(true)

        // 沉浸态，修正面板位置
        val bias: Int = statusBarHeight
        dragView?.let {
            // Shifts the value by status bar, stub and minus topMargin, floored at 0; e.g. 0 + 24
            // + 10 - 50 gives 0.
            ImmersedHelper.set(it, ImmersedTransformer { `val` -> Math.max(0f, `val` + bias + stubHeight - (getFloatChildLayoutParams()?.topMargin ?: 0)) })
            composer.addView(it, ImmersedConstants.DEFAULT)
            composer.bindView(it, ImmersedConstants.DEFAULT)
        }
        // false keeps the translation that the transformer drives.
        registerListeners(false)
    }

    override fun onLayoutNonImmersed() {
        setImmersed(false)
        // true clears any translationY left over from immersed mode.
        registerListeners(true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-snaps so the panel stays inside the new bounds.
        attachToEdge()
    }

    var mMeeting: MeetingInfo? = null

    fun setMeeting(meeting: MeetingInfo?) {
        mMeeting = meeting
    }

    companion object {
        private const val TAG = "VCFloatWindowWithAllStub"
    }
}
