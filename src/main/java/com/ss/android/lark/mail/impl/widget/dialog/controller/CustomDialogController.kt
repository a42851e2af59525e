/*
 * Adds a per-second countdown to the primary button of the dialog footer. tick reports each count
 * to onTick and posts the next count on the main looper until it reaches zero. The attach listener
 * cancels pending ticks while the button is off the window and restarts from the count left once
 * it is back.
 */
package com.ss.android.lark.mail.impl.widget.dialog.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.norriren.component.universe_design.dialog.UDDialogController
import com.ss.android.lark.jxlh.R

/**
 * A dialog whose primary button counts down from countDown seconds before it can be pressed; the
 * onTick hook is told of each second left and the button, and sets how it looks.
 */
class CustomDialogController(
    context: Context,
    private val countDown: Int,
    private val onTick: (count: Int, primaryBtn: TextView) -> Unit
) : UDDialogController(context) {
    private val handler = Handler(Looper.getMainLooper())
    private var remaining = 0
    private var paused = false

    override fun onCreateContent(): View? = null

    override fun onCreateFooter(): View? {
        val footer = super.onCreateFooter() ?: return null
        val primary = footer.findViewById<TextView>(R.id.ud_dialog_btn_primary) ?: return footer
        // Reports countDown at once, before any delay: countDown 3 gives 3, 2, 1 and 0 over three
        // seconds, and 0 or less is reported once with nothing posted.
        tick(primary, countDown)
        primary.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (paused) {
                    paused = false
                    tick(primary, remaining)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacksAndMessages(null)
                // Pauses only with time left, so a finished countdown does not restart on
                // re-attach.
                paused = remaining > 0
            }
        })
        return footer
    }

    private fun tick(button: TextView, count: Int) {
        remaining = count
        onTick(count, button)
        if (count > 0) {
            handler.postDelayed({ tick(button, count - 1) }, 1000)
        }
    }
}
