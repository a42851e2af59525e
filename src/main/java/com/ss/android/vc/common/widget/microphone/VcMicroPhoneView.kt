/*
 * Shows a microphone state as a tinted icon or as a text label, with one of the two visible at a
 * time. Each showX method goes through show, which records the State, hides the label and sets the
 * icon and its color. showText does the reverse, and setIcon changes the picture without recording
 * a state.
 */
package com.ss.android.vc.common.widget.microphone

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils

/** The microphone icon of the meeting's controls: muted, unmuted, forbidden, disabled or a text. */
open class VcMicroPhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class State {
        UNMUTED, MUTED, MUTED_DISABLED, FORBIDDEN, DISABLED, NO_PERMISSION, MUTED_BEFORE_GRANTED, TEXT
    }

    private val icon = ImageView(context)
    private val label = TextView(context)
    var state: State = State.UNMUTED
        private set

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.visibility = GONE
        reset()
    }

    private fun show(state: State, iconRes: Int, colorRes: Int) {
        this.state = state
        label.visibility = GONE
        icon.visibility = VISIBLE
        icon.setImageResource(iconRes)
        // The color tints the whole drawable through a color filter, replacing its own colors.
        icon.setColorFilter(ViewUtils.getColor(colorRes))
    }

    fun reset() = show(State.UNMUTED, R.drawable.ud_icon_mic_filled, R.color.icon_n1)

    fun showUnmuted() = show(State.UNMUTED, R.drawable.ud_icon_mic_filled, R.color.icon_n1)

    fun showMuted() = show(State.MUTED, R.drawable.ud_icon_mic_off_filled, R.color.function_danger_content_default)

    /**
     * Muted-disabled, forbidden and no-permission look the same; only the recorded state tells
     * them apart.
     */
    fun showMutedDisabled() = show(State.MUTED_DISABLED, R.drawable.ud_icon_mic_off_filled, R.color.icon_disable)

    fun showForbidden() = show(State.FORBIDDEN, R.drawable.ud_icon_mic_off_filled, R.color.icon_disable)

    /**
     * Only true shows the mic-off icon; false and null both show the plain mic icon, greyed.
     */
    fun showDisabledState(isMuted: Boolean?) =
        show(State.DISABLED, if (isMuted == true) R.drawable.ud_icon_mic_off_filled else R.drawable.ud_icon_mic_filled, R.color.icon_disable)

    fun showNoPermission() = show(State.NO_PERMISSION, R.drawable.ud_icon_mic_off_filled, R.color.icon_disable)

    /**
     * Pairs the mic-off icon with the normal icon color, unlike MUTED's danger color.
     */
    fun showMutedBeforeGranted() = show(State.MUTED_BEFORE_GRANTED, R.drawable.ud_icon_mic_off_filled, R.color.icon_n1)

    /** Shows a text in place of the icon. */
    fun showText(text: String) {
        state = State.TEXT
        icon.visibility = GONE
        label.visibility = VISIBLE
        label.text = text
    }

    /**
     * Does not change state; color here is a color value, not a resource id.
     */
    fun setIcon(iconRes: Int, color: Int) {
        label.visibility = GONE
        icon.visibility = VISIBLE
        icon.setImageResource(iconRes)
        icon.setColorFilter(color)
    }
}
