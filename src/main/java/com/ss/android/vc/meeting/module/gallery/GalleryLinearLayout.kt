/*
 * Turns vertical swipes over this layout into calls on a GalleryViewControl, and on pads changes
 * the order in which its children are drawn. The touch position is saved on ACTION_DOWN and
 * compared with the ACTION_UP position. A mostly vertical move longer than the threshold calls
 * onSwipeUp only while the control reports expanded, or onSwipeDown only while it reports
 * collapsed, and the gesture is taken from the children. On a phone in landscape, every touch
 * event goes straight to LinearLayout.
 */
package com.ss.android.vc.meeting.module.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ScreenUtils
import com.ss.android.vc.common.utils.ViewUtils

class GalleryLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {
    /**
     * Distance in dp, converted to pixels with ViewUtils.dp2px each time it is compared.
     */
    private val swipeThreshold: Float = 5.0f
    private var downY: Float = 0.0f
    private var downX: Float = 0.0f
    private var pressX: Float = 0.0f
    private var galleryViewControl: GalleryViewControl? = null

    init {
        if (DeviceUtils.isPad()) {
            // Without this flag the framework never asks getChildDrawingOrder for a custom order.
            setChildrenDrawingOrderEnabled(true)
        }
    }

    fun setGalleryViewControl(galleryViewControl: GalleryViewControl?) {
        this.galleryViewControl = galleryViewControl
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // On this path the down position is not saved, so no swipe can be detected.
        if (ScreenUtils.isLandscape(ViewUtils.findActivity(context)) && !DeviceUtils.isPad()) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            downY = event.y
            downX = event.x
            pressX = event.x
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {

            }
            MotionEvent.ACTION_UP -> {
                //上滑
                if (((downY - event.y > ViewUtils.dp2px(swipeThreshold)) &&
                                (downY - event.y) > Math.abs(event.x - downX))) {
                    if (galleryViewControl?.isExpanded() == true) {
                        galleryViewControl?.onSwipeUp()
                        // Returning true intercepts the event, so the child that had the touch
                        // gets ACTION_CANCEL.
                        return true
                    }
                }

                //下滑
                if (((event.y - downY > ViewUtils.dp2px(swipeThreshold)) &&
                                (event.y - downY) > Math.abs(event.x - downX))) {
                    // A null control gives null here, and null is not equal to false, so nothing
                    // happens.
                    if (galleryViewControl?.isExpanded() == false) {
                        galleryViewControl?.onSwipeDown()
                        return true
                    }
                }
            }
            else -> {

            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Example with 4 children: position 0 draws child 3, position 3 draws child 0, and positions 1
     * and 2 keep the default order. Child 0 is drawn last, so it appears on top.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        if (DeviceUtils.isPad()) {
            when (drawingPosition) {
                childCount - 1 -> {
                    //第一个child view放在最后绘制
                    return 0
                }
                0 -> {
                    //最后一个child view放在第一个绘制
                    return childCount - 1
                }
                else -> {
                    return super.getChildDrawingOrder(childCount, drawingPosition)
                }
            }
        } else {
            return super.getChildDrawingOrder(childCount, drawingPosition)
        }
    }
}
