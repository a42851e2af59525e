/*
 * Bottom sheet dialog fragment that forwards onCreate, onStart and onDestroy to a
 * DialogLifecycleHelper, each after the framework call. It also supplies a topOffset used by
 * subclasses when sizing the window. getContext is narrowed to the Activity found from the
 * attached context. Screenshot blocking is answered by ScreenshotPolicy.
 */
package com.bytedance.ee.bear.bizwidget.dialog.base

import android.content.Context
import android.os.Bundle
import com.bytedance.ee.bear.bizwidget.dialog.base.helper.DialogLifecycleHelper
import com.bytedance.ee.util.ui.DimenUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.lark.utils.findActivity

open class LifecycleBottomSheetFragment : BottomSheetDialogFragment(),
    ScreenshotGuard {

    private val lifecycleHelper =
        DialogLifecycleHelper(this)

    /**
     * 11 dp converted to pixels once, at construction; this is 33 px at 3x density.
     * FullBottomSheetFragment subtracts it from the tablet window height.
     */
    val topOffset: Int = DimenUtils.dp2px(11)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper.onCreate()
    }

    override fun onStart() {
        super.onStart()
        lifecycleHelper.onStart()
    }

    // 返回context所属的Activity
    override fun getContext(): Context? {
        // When the fragment is not attached, super.getContext is null and so is the result.
        return super.getContext()?.findActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleHelper.onDestroy()
    }

    override fun isScreenshotBlocked(): Boolean {
        return ScreenshotGuard.ScreenshotPolicy.isProtected(this)
    }

}
