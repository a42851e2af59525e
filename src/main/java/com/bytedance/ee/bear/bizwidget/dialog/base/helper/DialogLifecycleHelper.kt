package com.bytedance.ee.bear.bizwidget.dialog.base.helper

import androidx.fragment.app.DialogFragment
import com.bytedance.ee.log.Logger

/** Follows a dialog fragment through its life, logging each step under the dialog's class name. */
class DialogLifecycleHelper(private val dialog: DialogFragment) {

    fun onCreate() {
        Logger.d(TAG, "${dialog.javaClass.simpleName} onCreate")
    }

    fun onStart() {
        Logger.d(TAG, "${dialog.javaClass.simpleName} onStart")
    }

    fun onDestroy() {
        Logger.d(TAG, "${dialog.javaClass.simpleName} onDestroy")
    }

    private companion object {
        const val TAG = "DialogLifecycle"
    }
}
