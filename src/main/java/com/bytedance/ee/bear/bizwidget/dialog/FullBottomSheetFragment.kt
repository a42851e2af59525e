/*
 * Builds a bottom sheet dialog fragment whose sheet is stretched to full screen height. In onStart
 * it finds the sheet, sets its layout height, caches its behavior and then calls updateWindowSize.
 * The same resize runs again on configuration changes, but only in subclasses whose
 * shouldResizeWindow returns true. configureWindow and attachBottomSheetCallback are not called
 * here. The callback can only register once behavior is set, which means after onStart. Once
 * registered, it turns any drag into a collapse.
 */
package com.bytedance.ee.bear.bizwidget.dialog

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.ee.bear.bizwidget.dialog.base.LifecycleBottomSheetFragment
import com.bytedance.ee.util.DpUtils
import com.bytedance.ee.util.ui.DimenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ss.android.lark.jxlh.R

/**
 * 全屏高度的底部弹窗，拖动时回到折叠状态。
 */
open class FullBottomSheetFragment : LifecycleBottomSheetFragment() {

    private val tag = "FullBottomSheetFragment"

    /**
     * Stays null until onStart finds the sheet view. It is open so subclasses can supply or read
     * their own behavior.
     */
    open var behavior: BottomSheetBehavior<FrameLayout>? = null //这个bottomSheet的Behavior

    override fun getTheme(): Int {
        return R.style.BearTransparentBottomSheetStyle
    }

    /**
     * 对话框对应window的设置，
     * 背景透明，位于底部
     */
    fun configureWindow() {

        // Returns without changes when there is no dialog or window yet, for example before the
        // dialog has been created.
        val window = dialog?.window ?: return

        val wlp = window.attributes

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = DimenUtils.getFullScreenHeight()
        wlp.gravity = Gravity.BOTTOM
        // Adds layout-in-screen and not-focusable to the existing flags, so the window does not
        // take input focus. It then clears FLAG_DIM_BEHIND so the content underneath is not
        // darkened.
        wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        wlp.flags = wlp.flags or (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        // 背景颜色为透明
        window.attributes = wlp
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * If behavior is still null, the safe call skips registration and no callback is ever added.
     */
    fun attachBottomSheetCallback() {

        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // As soon as the user starts dragging, the state is forced back to collapsed, so
                // the sheet cannot be dragged to another state.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {

            }
        })
    }

    override fun onStart() {
        super.onStart()

        //设置bottomSheet全屏高度
        val bottomSheet = (dialog as BottomSheetDialog).delegate
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val lp = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The new height applies on the sheet's next layout pass.
            lp.height = DimenUtils.getFullScreenHeight()
            behavior = (BottomSheetBehavior.from(bottomSheet))
        }
        // Runs even if the sheet was not found, because the window sizing does not depend on it.
        updateWindowSize()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowSize()
    }

    /**
     * @return 是否需要主动重设对应的window大小，默认false
     */
    open fun shouldResizeWindow(): Boolean = false

    /**
     * On a tablet the width is 70% of the screen width and the height is the screen height minus
     * topOffset. For example, a 2000 px wide, 1600 px tall screen at 3x density gives 1400 by 1567
     * px, since topOffset is 33 px. Other devices fill the parent in both directions. Nothing
     * changes unless shouldResizeWindow returns true.
     */
    open fun updateWindowSize() {
        if (shouldResizeWindow()) {
            val window = dialog?.window ?: return
            val wlp = window.attributes
            if (DpUtils.isPad(activity)) {
                wlp.width = (DimenUtils.getScreenWidth(activity) * 0.7f).toInt()
                wlp.height = DimenUtils.getScreenHeight(activity) - topOffset
            } else {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = wlp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
