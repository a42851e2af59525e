/*
 * Drives a progress value from 0 to 1 or back to 0, and can start or reverse from any point in
 * between. Each run animates a raw value from 0 up to PIECE. updateProgress maps it to startValue
 * + raw * factor / PIECE * direction, so one run moves progress by exactly factor. playForward and
 * playBackward choose startValue and factor from the current progress and shorten the duration to
 * match. reverseOrCancel switches a forward run into a backward run from wherever it stopped.
 */
package com.ss.android.lark.widget.previewanimation.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlin.math.roundToLong

/**
 * <p>
 * 可以实现渐进式前进或者任意点后退的动画
 * <p>
 * 比如在动画进行期间任意暂停，然后以当前 scale 比例，沿动画初始起点后退，最终达到比例为 0
 */
class ScaleAnimator(private val animationContext: AnimationContext):ValueAnimator(), AnimatorListenerDefaults {
    companion object {
        /**
         * Raw animation range. Progress is the raw value divided by PIECE, so a full run covers
         * factor.
         */
        const val PIECE = 1000f
    }

    /**
     * 当前动画的进度
     */
    private var progress = 0f

    /**
     * 当前状态的起始值，取决于播放方向
     */
    private var startValue = 0f
    /**
     * 1 while moving toward 1 and -1 while moving toward 0. Only startAnimation changes it.
     */
    private var direction = 1

    /**
     * 用于换算当前状态的进度，依赖播放方向(当从中间某个状态进入动画时，会很有用)
     */
    private var factor = 1f

    /**
     * 默认动画的时长
     */
    private var duration = 400L

    init {
        addListener(this)
        addUpdateListener(this)
        addListener(animationContext)
        addUpdateListener(animationContext)

        // With one value the raw value runs from 0 up to PIECE, which matches updateProgress(0f)
        // at start and updateProgress(PIECE) at the end.
        setFloatValues(PIECE)
        interpolator = DecelerateInterpolator()
    }

    fun setDurationMillis(durationMillis: Long) {
        duration = durationMillis
    }

    fun getDurationMillis() = duration

    fun reverseOrCancel(): Boolean {
        return when (direction) {
            1 -> {
                // Copied before cancel(), because the cancel and end callbacks set progress to
                // this run's end value, which is 1 when moving forward.
                val progress = progress

                // The flag is false while cancel() sends its callbacks to animationContext, and
                // true again before the backward run starts.
                animationContext.destroyAfterAnimationEnd = false
                cancel()
                animationContext.destroyAfterAnimationEnd = true

                playBackward(progress)
                true
            }
            -1 -> {
                // A backward run is only stopped; the cancel callback sets progress to 0.
                cancel()
                true
            }
            else -> false
        }
    }

    fun getProgress() = progress

    private fun startAnimation(
        durationMillis: Long, direction: Int,
        startValue: Float, factor: Float,
    ) {
        this.direction = direction

        setDuration(durationMillis)

        this.startValue = startValue
        this.factor = factor

        start()
    }

    private fun updateProgress(animationValue: Float) {
        // Example: playForward(0.25) gives startValue 0.25 and factor 0.75, so a raw value of 1000
        // yields 0.25 + 0.75 = 1.0. playBackward(0.6) gives 0.6 - 0.6 = 0 at the end.
        progress = startValue + animationValue * factor / PIECE * direction
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateProgress(animation.animatedValue as Float)
    }

    override fun onAnimationStart(animation: Animator) {
        updateProgress(0f)
    }

    override fun onAnimationCancel(animation: Animator) {
        updateProgress(PIECE)
    }

    override fun onAnimationEnd(animation: Animator) {
        updateProgress(PIECE)
    }

    /**
     * 便携方法。将 duration 缩放到 progress 当前到 0 的时长
     */
    fun playBackward(progress: Float = 1f) {
        // Example: with a 400 ms context duration and progress 0.6, the run lasts 240 ms.
        startAnimation(
            (animationContext.duration * progress).roundToLong(),
            -1, progress, progress
        )
    }

    /**
     * 便携方法。将 duration 缩放到 progress 当前到 1 的时长
     */
    fun playForward(progress: Float = 0f) {
        // Example: progress 0.25 with 400 ms gives 300 ms, covering the remaining 0.75.
        startAnimation(
            (animationContext.duration * (1 - progress)).roundToLong(),
            1, progress, 1 - progress
        )
    }
}
