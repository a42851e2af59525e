/*
 * A view that draws each frame of a player's animation: play() sets progress from its animator's
 * updates, and the setter's invalidate makes onDraw pass the new value to the player.
 */
package com.ss.android.lark.widget.previewanimation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.ss.android.lark.widget.previewanimation.player.AnimationPlayer

/** Draws an animation player's frame at the current progress. */
@SuppressLint("ViewConstructor")
class AnimationView(context: Context, private val player: AnimationPlayer) : View(context) {
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        player.drawWithState(canvas, progress)
    }
}
