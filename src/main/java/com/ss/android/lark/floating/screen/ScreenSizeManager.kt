/*
 * Measures the usable screen area by attaching a transparent, untouchable overlay view through the
 * window manager and reading that view's laid-out width and height. One lazily created instance
 * holds the view weakly. getViewSize attaches the overlay on demand, and release detaches it and
 * clears the reference.
 */
package com.ss.android.lark.floating.screen

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import java.lang.ref.WeakReference

class ScreenSizeManager private constructor() {
    private val application = LarkContext.getApplication()
    private var viewRef: WeakReference<View>? = null
    private var windowManager: WindowManager? = null

    // Adds an invisible, non-touchable overlay view whose size reflects the usable screen area.
    fun initView() {
        Log.i(TAG, "initView")
        val view = View(application)
        viewRef = WeakReference(view)
        windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        val mType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val mLayout = WindowManager.LayoutParams(
            mType,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT
        )
        mLayout.alpha = 0f
        // If adding fails, for example without overlay permission, the error is only logged and
        // the view stays detached, so it reports 0 by 0.
        try {
            windowManager?.let {
                it.addView(view, mLayout)
            }
        } catch (e: Exception) {
            Log.e(TAG, "permission denied: " + e.message, e, true)
        }

    }

    fun getViewSize(): Point {
        if (viewRef?.get() == null)
            initView()
        // Right after initView the view may not be laid out yet, so its size can still be 0 by 0.
        viewRef?.get()?.let {
            Log.i(TAG, "viewWidth: " + it.width + ", viewHeight: " + it.height)
            return Point(it.width, it.height)
        }
        Log.i(TAG, "get an empty Point")
        return Point()
    }

    fun release() {
        // The parent check skips removal when the view was never attached, such as after a failed
        // addView.
        viewRef?.get()?.takeIf { it.parent != null }?.let { view ->
            windowManager?.let {
                it.removeView(view)
            }
        }
        viewRef?.clear()
    }

    companion object {
        private const val TAG = "ScreenSizeManager"
        private var instance: ScreenSizeManager? = null

        fun getInstance(): ScreenSizeManager {
            instance?.let { return it }
            return ScreenSizeManager().also { instance = it }
        }
    }
}
