package com.ss.android.lark.widget.previewanimation

import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.widget.previewanimation.player.AnimationPlayer

/** A played opening animation: whether it ran, its player, and the closing to play later. */
class PreviewAnimationHolder<P : AnimationPlayer> internal constructor(
    private val player: P,
    private val view: AnimationView,
    private val success: Boolean
) {
    fun isSuccess(): Boolean = success

    fun getPlayer(): P? = player

    /** Plays the closing over the container, then removes the animation's view. */
    suspend fun playExit(container: ViewGroup) {
        view.visibility = View.VISIBLE
        player.bindContainer(container)
        play(view, forward = false)
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
