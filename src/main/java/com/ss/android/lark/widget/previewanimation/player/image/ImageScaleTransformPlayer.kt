/*
 * Animates a drawable from an origin rectangle to a target rectangle, or toward a small square at
 * the centre of the screen. It also fades a background color in step with the progress. Builder
 * sets the colors, scale types, origin bounds and start position. prepare, bindContainer or
 * withDrawable then build the transform params and matrix; until one of them runs, params is null
 * and drawFrame draws nothing. Each frame clips to a rectangle interpolated between origin and
 * target, applies the matrix for that progress and draws the drawable. The player can be written
 * to a Parcel, but params and the matrix are not saved, so they must be rebuilt after reading.
 */
package com.ss.android.lark.widget.previewanimation.player.image

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norriren.framework.utils.DeviceUtils
import com.ss.android.lark.base.embedded.EmbeddedChecker
import com.ss.android.lark.imagewidget.ImageWidgetFeature
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.previewanimation.player.AnimationPlayer
import com.ss.android.lark.widget.previewanimation.player.image.transform.DefaultImageTransformParams
import com.ss.android.lark.widget.previewanimation.player.image.transform.ImageTransformMatrix
import com.ss.android.lark.widget.previewanimation.player.image.transform.ImageTransformParams
import com.ss.android.lark.widget.previewanimation.toolkit.DrawableParcelWriter
import com.ss.android.lark.widget.previewanimation.toolkit.boundsOf
import com.ss.android.lark.widget.previewanimation.toolkit.durationOf
import com.ss.android.lark.widget.previewanimation.toolkit.lerp
import com.ss.android.lark.widget.previewanimation.toolkit.offsetRect
import com.ss.android.lark.widget.previewanimation.toolkit.scaleAlpha

/**
 * 图片变换的动画
 */
class ImageScaleTransformPlayer private constructor(
    private var drawable: Drawable
) :
    AnimationPlayer() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageScaleTransformPlayer> {
            override fun newArray(size: Int) =
                arrayOfNulls<ImageScaleTransformPlayer>(size)

            override fun createFromParcel(parcel: Parcel) =
                ImageScaleTransformPlayer(parcel)
        }
    }

    /**
     * Defaults are opaque black, CENTER_CROP at the origin and FIT_CENTER at the end. build() does
     * not create params, so prepare or bindContainer must still be called.
     */
    class Builder(private val target: Drawable) {
        companion object {
            private const val BACKGROUND_COLOR = 0xFF000000.toInt()
        }

        private var backgroundColor = BACKGROUND_COLOR
        private var originScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        private var terminalScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        private var startPosition = intArrayOf(0, 0)
        private val bounds = Rect()

        fun build(): ImageScaleTransformPlayer {
            val player = ImageScaleTransformPlayer(target)
            player.backgroundColor = backgroundColor
            player.originScaleType = originScaleType
            player.terminalScaleType = terminalScaleType
            player.originRect.set(bounds)
            player.startPosition = startPosition
            return player
        }

        fun withViewBounds(v: View): Builder {
            bounds.set(v.boundsOf())
            return this
        }

        fun withBounds(rect: Rect): Builder {
            bounds.set(rect)
            return this
        }

        fun withStartPosition(startPosition: IntArray): Builder {
            this.startPosition = startPosition
            return this
        }
    }

    /**
     * Stays null until rebuildParams runs; drawFrame returns early while it is null.
     */
    private var params: ImageTransformParams? = null
    private var transformMatrix: ImageTransformMatrix? = null
    /**
     * When true, drawFrame targets centerRect and fades the drawable, even if an origin rectangle
     * exists.
     */
    private var centered = false

    /**
     * 复用的裁剪 rect，以免频繁创建
     */
    private val clipRect = RectF()

    /**
     * 原始的图片位置
     */
    val originRect = Rect()

    /**
     * 动画结束的图片位置
     */
    private val targetRect = Rect()

    /**
     * 视图的初始偏移
     */
    var startPosition = intArrayOf(0, 0)

    /**
     * A square reaching dp15 on each side of the point at half the window width and half the
     * screen height. Example: if centerX is 540 and dp15 is 45, left is 495 and right is 585. It
     * is computed once, on first use.
     */
    private val centerRect by lazy {
        val dp15 = UIHelper.dp2px(15f)
        val centerX = UIHelper.getWindowWidth(LarkContext.getApplication())/2
        val centerY = DeviceUtils.getScreenHeight(LarkContext.getApplication())/2
        Rect(
            centerX - dp15, centerY - dp15,
            centerX + dp15, centerY + dp15
        )
    }

    var backgroundColor = 0

    /**
     * Set by Builder.build or by the parcel constructor. rebuildParams and writeToParcel read
     * them.
     */
    lateinit var originScaleType: ImageView.ScaleType

    lateinit var terminalScaleType: ImageView.ScaleType

    /**
     * 根据原图、目标视图、动画时长来获取 transformMatrix
     */
    private fun updateTransformMatrix() {
        // With no params, the previous matrix is kept.
        val current = params ?: return
        transformMatrix = ImageTransformMatrix.create(current)
    }

    init {
        ScaleTypeHelper.prepareDrawable(drawable)
        // The drawable is drawn at its intrinsic size from the origin, so its placement comes only
        // from the matrix in drawFrame.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    private fun rebuildParams() {
        // When both flags are on, the rectangles are used as they are; otherwise both go through
        // offsetRect(startPosition).
        val enabled = ImageWidgetFeature.isEnabled() && EmbeddedChecker.isEmbedded()
        params = if (enabled) {
            DefaultImageTransformParams(
                originScaleType, terminalScaleType,
                drawable.durationOf(), originRect, targetRect
            )
        } else {
            DefaultImageTransformParams(
                originScaleType, terminalScaleType,
                drawable.durationOf(), originRect.offsetRect(startPosition), targetRect.offsetRect(startPosition)
            )
        }
        // The matrix is rebuilt after every params change, so it follows the latest rectangles and
        // drawable duration.
        updateTransformMatrix()
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. A missing rect falls back to
     * an empty one and a missing array to two zeros.
     */
    private constructor(parcel: Parcel) : this(ScaleTypeHelper.readDrawable(parcel)) {
        backgroundColor = parcel.readInt()
        originScaleType = ScaleTypeHelper.toScaleType(parcel.readInt())
        terminalScaleType = ScaleTypeHelper.toScaleType(parcel.readInt())
        originRect.set(parcel.readParcelable<Rect>(Rect::class.java.classLoader) ?: Rect())
        targetRect.set(parcel.readParcelable<Rect>(Rect::class.java.classLoader) ?: Rect())
        startPosition = parcel.createIntArray() ?: IntArray(2)
        updateTransformMatrix()
    }

    /**
     * Intentionally empty; progress reaches this player only as the drawFrame argument.
     */
    override fun setProgress(progress: Float) {
    }

    override fun prepare() {
        rebuildParams()
    }

    fun withDrawable(drawable: Drawable): ImageScaleTransformPlayer {
        this.drawable = drawable
        ScaleTypeHelper.prepareDrawable(drawable)
        // Params depend on the drawable through durationOf(), so they are rebuilt. Unlike init,
        // this does not reset the drawable's bounds.
        rebuildParams()
        return this
    }

    fun withBackgroundAlpha(alpha: Float): ImageScaleTransformPlayer {
        // The scaled color replaces the stored one, and later frames fade from it.
        backgroundColor = scaleAlpha(alpha, backgroundColor)
        return this
    }

    fun withBounds(newBounds: Rect): ImageScaleTransformPlayer {
        // Params are not rebuilt here; the new target is used at the next prepare, bindContainer
        // or withDrawable.
        targetRect.set(newBounds)
        return this
    }

    override fun bindContainer(container: ViewGroup) {
        targetRect.set(container.boundsOf())
        rebuildParams()
    }

    fun withCentered(centered: Boolean): ImageScaleTransformPlayer {
        this.centered = centered

        return this
    }

    override fun drawFrame(canvas: Canvas, progress: Float) {
        val current = params ?: return
        val d = drawable
        // A recycled bitmap cannot be drawn, so the frame is skipped with a log.
        if( d is BitmapDrawable && (d.bitmap == null || d.bitmap.isRecycled)){
            Log.e("ImageScaleTransformPlay","target bitmap is null or has been recycled")
            return
        }

        // The background is painted on every frame with its alpha scaled by progress.
        canvas.drawColor(scaleAlpha(progress, backgroundColor))

        if (!current.originRect.isEmpty() && !centered) {
            Log.i("ImageScaleTransformPlay","scale to origin, progress:$progress")
        } else {
            Log.i("ImageScaleTransformPlay","scale to center, progress:$progress")

            // Example: progress 0.5 gives alpha (255 * 0.5).toInt() = 127.
            drawable.alpha = (0xFF * progress).toInt()

            // 无原始位置或要求居中时，目标位置改为屏幕中心的小区域
            current.targetRect = centerRect
        }

        // The save count is restored explicitly, so the clip and matrix do not outlast this call
        // even outside drawWithState.
        val save = canvas.save()
        val rect = current.originRect
        val newRect = current.targetRect
        clipRect.set(
            lerp(progress, rect.left, newRect.left),
            lerp(progress, rect.top, newRect.top),
            lerp(progress, rect.right, newRect.right),
            lerp(progress, rect.bottom, newRect.bottom)
        )
        canvas.clipRect(clipRect)
        val matrix = transformMatrix ?: throw IllegalArgumentException("Required value was null.")
        // The matrix for this progress maps the drawable's intrinsic-size bounds onto the current
        // frame.
        canvas.concat(matrix.matrixAt(progress))
        drawable.draw(canvas)

        canvas.restoreToCount(save)
    }

    override fun describeContents() = 0

    /**
     * The write order must match the parcel constructor. Scale types are stored as ordinals, and
     * centered, params and the matrix are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        DrawableParcelWriter(drawable).write(parcel)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(originScaleType.ordinal)
        parcel.writeInt(terminalScaleType.ordinal)
        parcel.writeParcelable(originRect, flags)
        parcel.writeParcelable(targetRect, flags)
        parcel.writeIntArray(startPosition)
    }
}
