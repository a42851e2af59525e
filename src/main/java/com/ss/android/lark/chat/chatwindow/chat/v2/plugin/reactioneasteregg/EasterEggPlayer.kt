/*
 * Plays a reaction easter egg over the chat. showAnimation finds the reacted message's bubble in
 * the list and adds a centred overlay FrameLayout to the host's container. The overlay flies from
 * the bubble's centre to the container's centre while it grows from zero. A Lottie animation read
 * from the given file plays inside the overlay. For the atmosphere-layer type, a full-width image
 * of the emoji sits behind it and gets extra two-step zooms through playZoomAnimation. The overlay
 * is removed and endCallback is run when the Lottie animation ends or is cancelled; endCallback
 * also runs on each early exit where a needed view or the animation data is missing.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.reactioneasteregg

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.newemoji.EasterEgg
import com.ss.android.lark.newemoji.EmojiMapManager
import com.ss.android.lark.reaction.widget.utils.ReactionWidgetUtils
import com.ss.android.lark.utils.UIHelper
import java.io.File
import java.io.IOException

/**
 * All views are built with the constructor's context. The host supplies the container, the
 * RecyclerView, the message's adapter position and the id used to find the bubble inside the cell.
 */
class EasterEggPlayer(
    private val context: Context,
    private val dependency: ReactionEasterEggController.EasterEggHost
) {
    companion object {
        private const val TAG = "EasterEggPlayer2"
    }

    /**
     * Builds a full-width band 60dp tall, centred in the overlay; FIT_CENTER keeps the bitmap's
     * aspect ratio inside that band. It is used only for atmosphere-layer eggs.
     */
    private fun createImageView(bitmap: Bitmap): ImageView {
        val imageView = ImageView(context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ReactionWidgetUtils.dp2px(context, 60f)
        )
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams
        imageView.setImageBitmap(bitmap)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

    /**
     * Scales about the view's own centre (pivot 0.5, 0.5 relative to self) over a fixed 500ms with
     * an ease-in-out curve. This is the same duration and curve as createTranslateAnimation, so
     * the two run in step inside showAnimation's AnimationSet.
     */
    private fun createScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float): Animation {
        val scaleAnimation = ScaleAnimation(
            fromX, toX, fromY, toY,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 500
        scaleAnimation.interpolator = PathInterpolatorCompat.create(0.66f, 0f, 0.34f, 1f)
        return scaleAnimation
    }

    /**
     * Takes start and end points in window coordinates but animates an offset: the view starts
     * shifted by (from - to) and ends at zero, so it begins over the start point and settles where
     * layout already put it. For example, a bubble centre at x=200 and a container centre at x=540
     * start the view 340px left of its laid-out spot. This only lines up because the overlay is
     * laid out centred in the container.
     */
    private fun createTranslateAnimation(fromX: Float, fromY: Float, toX: Float, toY: Float): Animation {
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, fromX - toX, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, fromY - toY, Animation.ABSOLUTE, 0f)
        Log.i(TAG, "toX: $toX, toY: $toY")
        translateAnimation.duration = 500
        translateAnimation.interpolator = PathInterpolatorCompat.create(0.66f, 0f, 0.34f, 1f)
        return translateAnimation
    }

    /**
     * Builds a fixed 260dp square, centred in the overlay. It returns null when the file's stream
     * can't be read, which showAnimation treats as a reason to drop the effect.
     */
    private fun createLottieView(file: File): LottieAnimationView? {
        val lottieView = LottieAnimationView(context)
        val layoutParams = FrameLayout.LayoutParams(UIHelper.dp2px(260f), UIHelper.dp2px(260f))
        layoutParams.gravity = Gravity.CENTER
        lottieView.layoutParams = layoutParams
        return try {
            lottieView.setAnimation(ImResourceManager.getInstance().openInputStream(file), null)
            lottieView
        } catch (exception: IOException) {
            null
        }
    }

    private fun createLayout(): FrameLayout {
        val frameLayout = FrameLayout(context)
        frameLayout.layoutParams = createLayoutParams()
        return frameLayout
    }

    /**
     * Picks the LayoutParams class that matches the container's type. Any container that is not a
     * FrameLayout gets RelativeLayout params with CENTER_IN_PARENT.
     */
    private fun createLayoutParams(): ViewGroup.LayoutParams {
        return if (dependency.getContainerView() is FrameLayout) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        }
    }

    /**
     * Only onAnimationEnd is used. This replaces any listener already set, since an Animation
     * holds a single listener.
     */
    private fun setAnimationEndListener(animation: Animation, action: (() -> Unit)) {
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                action()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    /**
     * Runs two chained scale steps about the view's centre: startScale to firstEndScale, then
     * firstEndScale to secondEndScale, then endCallback. For example, (1.1, 0.95, 1, 166, 83)
     * settles an overshoot back to full size in 249ms.
     */
    fun playZoomAnimation(
        view: View,
        startScale: Float,
        firstEndScale: Float,
        secondEndScale: Float,
        firstDuration: Long,
        secondDuration: Long,
        endCallback: (() -> Unit)? = null
    ) {
        val firstAnimation = ScaleAnimation(
            startScale, firstEndScale, startScale, firstEndScale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        firstAnimation.duration = firstDuration
        firstAnimation.interpolator = PathInterpolatorCompat.create(0.76f, 0f, 0.24f, 1f)
        val secondAnimation = ScaleAnimation(
            firstEndScale, secondEndScale, firstEndScale, secondEndScale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        secondAnimation.duration = secondDuration
        secondAnimation.interpolator = PathInterpolatorCompat.create(0.76f, 0f, 0.24f, 1f)
        // The second step starts only from the first one's end, so the two durations add up.
        setAnimationEndListener(firstAnimation) { view.startAnimation(secondAnimation) }
        setAnimationEndListener(secondAnimation) { endCallback?.invoke() }
        view.startAnimation(firstAnimation)
    }

    @Suppress("ComplexMethod")
    fun showAnimation(messageId: String, reactionKey: String, lottieFile: File, endCallback: (() -> Unit)?) {
        val container = dependency.getContainerView()
        val emojiEntity = EmojiMapManager.getEmojiEntity(reactionKey)
        // Without the container there is nowhere to draw, and without the emoji entity the
        // animation type and image are unknown. The caller is still told through endCallback.
        if (container == null || emojiEntity == null) {
            endCallback?.invoke()
            if (container == null) {
                Log.w(TAG, "messageListComponent root layout is null")
            } else {
                Log.w(TAG, "$reactionKey's emojiEntity is null")
            }
            return
        }
        Log.i(TAG, "showAnimation, start animation")
        val isAtmosphereLayer = emojiEntity.easterEgg.animationType == EasterEgg.AnimationType.ATMOSPHERELAYER
        val listView = dependency.getRecyclerView()
        val listLayoutManager = listView?.layoutManager
        // The host's index for the message is used as an adapter position. findViewByPosition
        // returns null when that row isn't laid out, and the egg is then skipped.
        val reactionIndex = dependency.getReactionIndex(messageId)
        val findViewResult = listLayoutManager?.findViewByPosition(reactionIndex)
        val cellView = findViewResult ?: run {
            Log.w(TAG, "cellview or bubbleContainer in position: $reactionIndex is null")
            endCallback?.invoke()
            return
        }
        // The id from dependency.getScrollOffset() is looked up inside the cell to find the bubble
        // whose centre is the flight's start point.
        val bubbleContainerView = cellView.findViewById<View>(dependency.getScrollOffset())
        val bubbleContainer = bubbleContainerView ?: run {
            Log.w(TAG, "cellview or bubbleContainer in position: $reactionIndex is null")
            endCallback?.invoke()
            return
        }
        // Window coordinates are taken for both the bubble and the container, so the difference
        // between their centres is an offset in one space.
        val messageLocation = IntArray(2)
        bubbleContainer.getLocationInWindow(messageLocation)
        val messageWidth = bubbleContainer.width
        val messageHeight = bubbleContainer.height
        Log.i(TAG, "message cell location x: ${messageLocation[0]}, y: ${messageLocation[1]}")
        val largeContainer = createLayout()
        // Makes the overlay take the touches that land on it while it plays.
        largeContainer.isClickable = true
        // The overlay is added before the Lottie view is built. If that build fails, the overlay
        // is removed again below.
        container.addView(largeContainer)
        val targetLocation = IntArray(2)
        container.getLocationInWindow(targetLocation)
        val targetHeight = container.height
        val targetWidth = container.width
        Log.i(TAG, "target location. x: ${targetLocation[0]}, y: ${targetLocation[1]}")
        // The image is added first so the Lottie view draws above it.
        if (isAtmosphereLayer) {
            largeContainer.addView(createImageView(emojiEntity.imageRes))
        }
        val lottieView = createLottieView(lottieFile)
        if (lottieView == null) {
            container.removeView(largeContainer)
            endCallback?.invoke()
            return
        }
        lottieView?.let {
            largeContainer.addView(it)
            // Passing false keeps each child's own interpolator instead of a shared one.
            val animationSet = AnimationSet(false)
            val scaleAnimation = createScaleAnimation(
                0f,
                if (isAtmosphereLayer) 1.1f else 1f,
                0f,
                if (!isAtmosphereLayer) 1f else 1.1f
            )
            animationSet.addAnimation(scaleAnimation)
            // Moves the layer from the message bubble's centre to the container's centre
            val translateAnimation = createTranslateAnimation(
                (messageLocation[0] + messageWidth / 2.0).toFloat(),
                (messageLocation[1] + messageHeight / 2.0).toFloat(),
                targetLocation[0] + (targetWidth / 2.0).toFloat(),
                targetLocation[1] + (targetHeight / 2.0).toFloat()
            )
            animationSet.addAnimation(translateAnimation)
            // For the atmosphere layer, the 500ms entry ends at 1.1x. The overlay then dips to
            // 0.95x over 166ms and returns to 1x over 83ms.
            setAnimationEndListener(animationSet) {
                if (isAtmosphereLayer) {
                    playZoomAnimation(largeContainer, 1.1f, 0.95f, 1f, 166, 83, null)
                }
            }
            largeContainer.startAnimation(animationSet)
            // The Lottie animation starts together with the entry flight. Its end, not that of the
            // view animations, decides when the overlay goes away.
            it.playAnimation()
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isAtmosphereLayer) {
                        // Atmosphere-layer exit: the overlay grows to 1.1x in 133ms, then shrinks
                        // to 0 in 200ms, and only then is removed and the callback run. Other
                        // types are removed at once.
                        playZoomAnimation(largeContainer, 1f, 1.1f, 0f, 133, 200) {
                            container.removeView(largeContainer)
                            endCallback?.invoke()
                        }
                    } else {
                        container.removeView(largeContainer)
                        endCallback?.invoke()
                    }
                    Log.i(TAG, "onAnimationEnd, isAtmosphereLayer: $isAtmosphereLayer")
                }

                // Cancelling also removes the overlay and notifies the caller.
                override fun onAnimationCancel(animation: Animator) {
                    container.removeView(largeContainer)
                    endCallback?.invoke()
                    Log.i(TAG, "onAnimationCancel, isAtmosphereLayer: $isAtmosphereLayer")
                }

                override fun onAnimationStart(animation: Animator) {
                    Log.i(TAG, "onAnimationStart, isAtmosphereLayer: $isAtmosphereLayer")
                }
            })
        }
    }
}
