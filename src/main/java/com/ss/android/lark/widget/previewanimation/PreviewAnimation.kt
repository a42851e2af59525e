package com.ss.android.lark.widget.previewanimation

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import com.ss.android.lark.widget.previewanimation.animation.AnimationContext
import com.ss.android.lark.widget.previewanimation.animation.ScaleAnimator
import com.ss.android.lark.widget.previewanimation.player.AnimationPlayer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The animation a preview page opens with, handed to the page in its intent: the player draws
 * each frame into a view laid over the page's container.
 */
class PreviewAnimation<P : AnimationPlayer>(val player: P) : Parcelable {
    companion object {
        const val KEY = "PreviewAnimation:key:name"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewAnimation<AnimationPlayer>> {
            override fun createFromParcel(parcel: Parcel): PreviewAnimation<AnimationPlayer> =
                PreviewAnimation(parcel.readParcelable<AnimationPlayer>(AnimationPlayer::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<PreviewAnimation<AnimationPlayer>?> = arrayOfNulls(size)
        }
    }

    /** Plays the opening into the container; the holder plays the closing later. */
    suspend fun playEnter(container: ViewGroup): PreviewAnimationHolder<P> {
        val view = AnimationView(container.context, player)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        player.bindContainer(container)
        player.prepare()
        val success = play(view, forward = true)
        view.visibility = android.view.View.INVISIBLE
        return PreviewAnimationHolder(player, view, success)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(player, flags)
    }
}

/** Runs the player's animation in the view, forward (opening) or backward (closing), until it ends. */
internal suspend fun play(view: AnimationView, forward: Boolean): Boolean = suspendCancellableCoroutine { cont ->
    val context = AnimationContext()
    val animator = ScaleAnimator(context)
    context.onUpdate = { view.progress = animator.getProgress() }
    context.onEnd = { if (cont.isActive) cont.resume(true) }
    cont.invokeOnCancellation { animator.cancel() }
    if (forward) animator.playForward() else animator.playBackward(view.progress.coerceIn(0f, 1f).takeIf { it > 0f } ?: 1f)
}
