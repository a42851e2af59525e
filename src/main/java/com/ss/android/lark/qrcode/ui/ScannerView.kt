/*
 * A camera preview surface that, once it has a scanner, sends each finished tap to that scanner as
 * a focus point.
 */
package com.ss.android.lark.qrcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView

/** The camera preview of a scanner; a tap focuses the scanner's camera there. */
class ScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs) {
    var scanner: QRCodeScanner? = null

    /**
     * Consumes every touch event so the rest of the gesture reaches this view. Only the finger's
     * lift focuses, at the tap's point within the view's full size, with zoom 1.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            scanner?.focusAt(event.x.toInt(), event.y.toInt(), width, height, 1f)
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
