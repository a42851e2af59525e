/*
 * Plain DialogFragment that forwards onCreate, onStart and onDestroy to a DialogLifecycleHelper
 * after each framework call. It reports screenshot blocking through ScreenshotPolicy, the same way
 * as LifecycleBottomSheetFragment.
 */
package com.bytedance.ee.bear.bizwidget.dialog.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bytedance.ee.bear.bizwidget.dialog.base.helper.DialogLifecycleHelper

open class LifecycleDialogFragment : DialogFragment(), ScreenshotGuard {

    private val lifecycleHelper =
        DialogLifecycleHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper.onCreate()
    }

    override fun onStart() {
        super.onStart()
        lifecycleHelper.onStart()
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
