package com.bytedance.ee.bear.bitable.infoarch.block

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The bitable page's drawer: a container that slides over the content; it asks its provider for
 * the view that had the focus (to give it back when the drawer closes), and tells its listener of
 * flings on it (watched without taking the touches from its children).
 */
open class BaseDrawerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDrawerAbility {
    private var focusViewProvider: (() -> View?)? = null
    private var flingListener: IDrawerAbility.OnFlingListener? = null
    private val flings = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val direction = if (abs(velocityX) >= abs(velocityY)) {
                if (velocityX < 0) IDrawerAbility.EFlingDirection.LEFT else IDrawerAbility.EFlingDirection.RIGHT
            } else {
                if (velocityY < 0) IDrawerAbility.EFlingDirection.UP else IDrawerAbility.EFlingDirection.DOWN
            }
            flingListener?.onFling(direction)
            return false
        }
    })

    fun setGetFocusView(provider: () -> View?) {
        focusViewProvider = provider
    }

    /** The view that had the focus before the drawer, if the provider knows it. */
    fun getFocusView(): View? = focusViewProvider?.invoke()

    override fun setOnFlingListener(listener: IDrawerAbility.OnFlingListener?) {
        flingListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        flings.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
