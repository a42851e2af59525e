/*
 * A slider with LEVELS positions, 0 to 4. Only changes the user makes reach the single listener,
 * so setDefaultPosition moves the thumb without notifying it.
 */
package com.ss.android.lark.widget.fontsize

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** Picks a text size level on a slider; the chosen level goes to the listener. */
class FontSizeSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    fun interface ChangeCallbackListener {
        fun onChange(index: Int)
    }

    private var listener: ChangeCallbackListener? = null

    init {
        // The maximum is LEVELS - 1 because progress starts at 0. For example, 5 levels give
        // progress values 0 to 4.
        max = LEVELS - 1
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set in code comes with fromUser false and is not passed on.
                if (fromUser) listener?.onChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setDefaultPosition(position: Int) {
        progress = position
    }

    fun setChangeCallbackListener(listener: ChangeCallbackListener?) {
        this.listener = listener
    }

    companion object {
        const val LEVELS = 5
    }
}
