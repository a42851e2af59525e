/*
 * Adds a lift effect to items moved through ItemTouchHelper. The first onChildDraw after
 * construction, or after a drop, animates the item's translationZ up to 8 over 200 ms. The first
 * onChildDraw after clearView animates it back to 0. Two flags shared by all items keep each
 * animation from restarting on every frame, and subclasses still supply the movement flags and the
 * move handling.
 */
package com.ss.android.lark.tab.manager.view

import android.graphics.Canvas
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal abstract class ItemElevationCallback : ItemTouchHelper.Callback() {
    /**
     * True while a raise is due; it is set back to true only after the drop animation has been
     * started.
     */
    private var shouldElevate: Boolean
    /**
     * Set by clearView; the drop runs only on the next onChildDraw, so without another draw after
     * release the item stays raised.
     */
    private var wasCleared: Boolean
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, viewHolder), this, changeQuickRedirect, false, 326411).isSupported
        ) {
            return
        }
        super.clearView(recyclerView, viewHolder)
        // 重置动画状态，下次绘制时去掉阴影
        wasCleared = true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                ), this, changeQuickRedirect, false, 326410
            ).isSupported
        ) {
            return
        }
        if (shouldElevate) { // item被拖时，添加阴影
            val animator: ViewPropertyAnimator = viewHolder.itemView.animate()
            animator.translationZ(8f).setDuration(200).interpolator = AccelerateDecelerateInterpolator()
            animator.start()
            // Cleared so that later frames of the same drag do not restart the raise.
            shouldElevate = false
        }
        if (wasCleared) { // release后，阴影消失
            val animator: ViewPropertyAnimator = viewHolder.itemView.animate()
            animator.translationZ(0f).setDuration(200).interpolator = AccelerateInterpolator()
            animator.start()
            shouldElevate = true
            wasCleared = false
        }
        // The base call applies dX and dY as translation, so the lift animates alongside the
        // normal drag movement.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141431)
        }
    }

    init {
        shouldElevate = true
        wasCleared = false
    }
}
