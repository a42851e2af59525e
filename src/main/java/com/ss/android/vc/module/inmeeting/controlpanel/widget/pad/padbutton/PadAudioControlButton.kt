/*
 * Pad audio button that can split into a mic area and a room control area beside it. onDataChanged
 * shows the room container only when the mic mode is 3 and a room name is set. In that case
 * buildBackground gives the two areas mirrored, half-rounded backgrounds; otherwise the container
 * is hidden and the mic area gets one full background. The immersed flag is written by the two
 * ImmersedHost layout callbacks and read by onDataChanged to pick fill colours, so either can run
 * first. Touches on both areas hide the divider line while pressed.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.microphone.VcMicroPhoneView
import com.ss.android.vc.common.widget.shape.ShapeBuilder
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHost
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelData2
import com.ss.android.vc.module.inmeeting.controlpanel.widget.AudioControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control.TextViewSceneHolder

/**
 * Pad 端音频控制按钮
 */
class PadAudioControlButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AudioControlButton(context, attrs, defStyleAttr, defStyleRes), View.OnTouchListener, ImmersedHost,
    PadGravityProvider, TextViewSceneHolder {

    /**
     * Both containers use this view as touch listener, so onTouch can hide the divider during a
     * press on either half. Only the room container gets a click listener, which posts a toggle
     * event through the repo.
     */
    override fun bindListeners() {
        super.bindListeners()
        val panelRepo = panelRepo
        findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
            .setOnClickListener(BottomMicClickListener(panelRepo))
        val container = findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
        container?.setOnTouchListener(this)
        val micContainer = findViewById<ConstraintLayout>(R.id.mic_container)
        micContainer?.setOnTouchListener(this)
    }

    override fun unbindListeners() {
        super.unbindListeners()
        findViewById<FrameLayout>(R.id.bottom_mic_room_control_container).setOnClickListener(null)
    }


    /**
     * resetText and setShowTextViewScene write the flag that isTextViewShowing returns;
     * setOtherAudioText sets it back to true after the superclass sets its text.
     */
    override fun resetText() {
        showTextView = false
    }

    override fun isTextViewShowing(): Boolean {
        return showTextView
    }

    override fun getClickAreaView(): View {
        return findViewById(R.id.mic_container)
    }

    override fun getMainIcon(): View? {
        return findViewById<VcMicroPhoneView>(R.id.audio)
    }

    override fun getNoAudioModeIconColor(): Int {
        return ViewUtils.getColor(R.color.icon_n2)
    }

    override fun getNormalTextColor(): Int {
        return ViewUtils.getColor(R.color.text_title)
    }

    /**
     * 非沉浸式
     */
    override fun onLayoutNonImmersed() {
        // Storing the flag lets a later onDataChanged pick non-immersed colours.
        immersed = false
        val viewBottomMicRoomControlContainer =
            findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
        // The room container's visibility, set by onDataChanged, decides between the split pair of
        // backgrounds and the single full one.
        if (viewBottomMicRoomControlContainer.visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = buildBackground(true, false)
            findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
                .background = buildBackground(false, false)
        } else {
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = normalBg
        }
    }


    override fun onDataChanged(data: PanelData2?) {
        super.onDataChanged(data)
        // A null snapshot or null mic mode returns before anything changes, leaving the container
        // and backgrounds as last set.
        if (data == null || data.micMode() == null) {
            return
        }
        val viewBottomMicRoomControlContainer: View
        val micMode = data.micMode()
        // Example: mode 3 with room name "A" shows the container, with a left-rounded mic area and
        // a right-rounded container. Mode 3 with an empty name, or any other mode, takes the else
        // branch.
        if (micMode == 3 && !TextUtils.isEmpty(data.roomName())) {
            viewBottomMicRoomControlContainer =
                findViewById(R.id.bottom_mic_room_control_container)
            ViewUtils.show(viewBottomMicRoomControlContainer)
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = buildBackground(true, immersed)
            findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
                .background = buildBackground(false, immersed)
        } else {
            // The cached single background is chosen by the immersed flag last set by a layout
            // callback.
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = if (immersed) normalImmersedBg else normalBg
            val viewBottomMicRoomControlContainer =
                findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
            ViewUtils.hide(viewBottomMicRoomControlContainer)
        }
    }

    override fun onLayoutImmersed(immersedComposer: ImmersedComposer) {
        // Marks the immersed state before choosing backgrounds, so later data changes make the
        // same choice.
        immersed = true
        val viewBottomMicRoomControlContainer =
            findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
        if (viewBottomMicRoomControlContainer.visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = buildBackground(true, true)
            findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)
                .background = buildBackground(false, true)
        } else {
            findViewById<ConstraintLayout>(R.id.mic_container)
                .background = normalImmersedBg
        }
    }

    override fun setOtherAudioText(resId: Int) {
        super.setOtherAudioText(resId)
        showTextView = true
    }

    override fun setShowTextViewScene(show: Boolean) {
        showTextView = show
    }

    /**
     * 创建drawable
     */
    private fun buildBackground(isMicMode: Boolean, isImmersed: Boolean): Drawable {
        // With isMicMode true the radii are 8 on the left corners and 0 on the right; false
        // mirrors that, so the two areas side by side read as one rounded shape.
        val topLeft = if (isMicMode) 8 else 0
        val topRight = if (isMicMode) 0 else 8
        val bottomRight = if (isMicMode) 0 else 8
        val bottomLeft = if (isMicMode) 8 else 0
        // Only the normal-state fill depends on immersion; the pressed and focus colours stay the
        // same in both modes.
        val fillColor = if (isImmersed) R.color.ud_N900_06 else R.color.vctoken_meeting_btn_bg_toolbar
        val pressed = ShapeDrawableFactory.createRoundRect(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            R.color.udtoken_btn_text_bg_neutral_pressed
        )
        val focused = ShapeDrawableFactory.createRoundRect(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            R.color.udtoken_btn_text_bg_neutral_focus
        )
        val normal = ShapeDrawableFactory.createRoundRect(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft,
            fillColor
        )
        // Pressed and selected share one drawable, and default and enabled share the normal one,
        // so a selected half looks pressed.
        return ShapeBuilder()
            .setDefaultDrawable(normal)
            .setPressedDrawable(pressed)
            .setSelectedDrawable(pressed)
            .setFocusedDrawable(focused)
            .setEnabledDrawable(normal)
            .build()

    }

    /**
     * Creates the full background on first read and returns that same instance afterwards;
     * normalImmersedBg does the same for the immersed variant.
     */
    private val normalBg: Drawable?
        private get() {
            if (cachedNormalBg == null) {
                cachedNormalBg = ShapeDrawableFactory.createNormalBg()
            }
            return cachedNormalBg
        }
    private val normalImmersedBg: Drawable?
        private get() {
            if (cachedNormalImmersedBg == null) {
                cachedNormalImmersedBg = ShapeDrawableFactory.createNormalImmersedBg()
            }
            return cachedNormalImmersedBg
        }

    private var cachedNormalBg: Drawable? = null
    private var cachedNormalImmersedBg: Drawable? = null
    private var immersed = false
    /**
     * Starts true, so isTextViewShowing reports true until something resets it.
     */
    private var showTextView = true

    /**
     * While a finger is down, the divider line hides, but only if the bottom container is visible.
     * It reappears on ACTION_UP or ACTION_CANCEL. Returning false leaves the event to the click
     * listeners.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is passed on without any change.
        if (event == null) {
            return false
        }
        val line = findViewById<View>(R.id.bottom_mic_line)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The divider is only toggled while the room container is shown; while it is
                // hidden the line keeps its current visibility.
                if (findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)?.visibility == View.VISIBLE) {
                    line?.visibility = View.GONE
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (findViewById<FrameLayout>(R.id.bottom_mic_room_control_container)?.visibility == View.VISIBLE) {
                    line?.visibility = View.VISIBLE
                }
            }
        }
        return false
    }

    /**
     * Centres the button in PadL and aligns it left in the webinar variant.
     */
    override fun getGravityInPadL(): Int
        {
            return Gravity.CENTER
        }

    override fun getGravityInPadLWebinar(): Int
        {
            return Gravity.LEFT
        }

    override fun getLayoutId(): Int
        = R.layout.vc_meeting_control_audio_pad

}
