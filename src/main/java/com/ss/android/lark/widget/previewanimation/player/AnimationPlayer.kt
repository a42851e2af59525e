/*
 * Base for players that paint one animation frame on a canvas for a given progress. drawWithState
 * isolates each frame's canvas changes.
 */
package com.ss.android.lark.widget.previewanimation.player

import android.graphics.Canvas
import android.os.Parcelable
import android.view.ViewGroup

abstract class AnimationPlayer : Parcelable {
    /**
     * 渲染动画帧
     */
    abstract fun drawFrame(canvas: Canvas, progress: Float)

    /**
     * 绑定动画容器
     */
    abstract fun bindContainer(container: ViewGroup)

    /**
     * 渲染准备
     */
    abstract fun prepare()

    /**
     * 供外部手动设置 progress，模拟动画进行
     */
    abstract fun setProgress(progress: Float)

    /**
     * 画布执行 [drawFrame] 前后的状态保护
     */
    fun drawWithState(canvas: Canvas, progress: Float) {
        // The save and restore stop clips or transforms made in drawFrame from reaching later
        // drawing on the same canvas.
        canvas.save()
        drawFrame(canvas, progress)
        canvas.restore()
    }
}
