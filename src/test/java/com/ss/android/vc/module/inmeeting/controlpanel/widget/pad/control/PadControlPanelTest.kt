/*
 * Lays out a PadControlPanel and a PadControlPanelWebinar directly. Each is filled with audio,
 * notes and break-room pad buttons plus a ChatButton, all bound to one shared PanelRepo. Each
 * panel's composer decides from fitsInWidth where the chat button goes, then sets the panel's left
 * padding and each button's gravity. The buttons also follow repo updates: a break-room event
 * hides the room button, and panel data with a room name shows the room mic control, whose click
 * emits a toggle event. The second test checks that the buttons still follow these updates after
 * the panel is detached and attached again.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.BreakRoomEvent
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelData2
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelToggleEvent
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton.PadAudioControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton.PadBreakRoomControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton.PadNotesControlButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * No caller in the first commit (no meeting page creates a pad control panel): the plain and the
 * webinar panel run directly with the pad buttons, their composers laying them out.
 */
@RunWith(RobolectricTestRunner::class)
class PadControlPanelTest {
    /** A chat button: the composers look for one, the first commit has only its type. */
    private class ChatButton(context: Context, private val fits: Boolean) :
        BaseControlButton<View>(context, null, 0, 0, ControlType.Chat), PadButton, PadGravityProvider {
        override fun getLayoutId() = 0
        /**
         * Returns the fixed fits flag whatever the width, with 0 as the second value, so each test
         * chooses whether the chat button fits.
         */
        override fun fitsInWidth(width: Int) = Pair(fits, 0)
    }

    /**
     * Binds each button to the repo before adding it, then returns all four in the order audio,
     * notes, break room, chat, so callers can destructure the first three.
     */
    private fun fill(panel: PadControlPanel, repo: PanelRepo, chatFits: Boolean): List<BaseControlButton<*>> {
        val c = panel.context
        return listOf(PadAudioControlButton(c), PadNotesControlButton(c), PadBreakRoomControlButton(c), ChatButton(c, chatFits))
            .onEach { it.setPanelRepo(repo); panel.addButton(it) }
    }

    @Test
    fun thePanelsPlaceTheChatButtonAndTheButtonsFollowTheMeetingState() {
        val app = RuntimeEnvironment.getApplication()
        val repo = PanelRepo()
        val pad = PadControlPanel(app)
        val (audio, notes, room) = fill(pad, repo, chatFits = true)
        pad.layout(0, 0, 1000, 100)
        pad.layout(0, 0, 800, 100) // turned: laid out again
        val composer = pad.getComposer() as PadBottomButtonsComposer
        // With the chat button fitting, the plain composer lists it as the only middle-or-left
        // button and sets no left padding.
        assertEquals(listOf(ControlType.Chat), composer.getMiddleOrLeftButtons())
        assertEquals(0, pad.paddingLeft)
        // Audio is centred while notes and break room go right.
        assertEquals(listOf(Gravity.CENTER, Gravity.RIGHT, Gravity.RIGHT), listOf(audio, notes, room).map(composer::getGravity))

        val webinar = PadControlPanelWebinar(app)
        // Both panels share the repo, so later updates reach the webinar buttons too.
        val webinarButtons = fill(webinar, repo, chatFits = false)
        webinar.layout(0, 0, 1000, 100)
        val webinarComposer = webinar.getComposer() as PadWebinarBottomButtonsComposer
        assertEquals(emptyList<ControlType>(), webinarComposer.getMiddleOrLeftButtons())
        // With chat not fitting, the padding is 1000 / 2 - (64 + 32 + 8) = 500 - 104 = 396.
        assertEquals(1000 / 2 - (64 + 32 + 8), webinar.paddingLeft) // room kept for the chat button left of the middle
        // In the webinar layout the audio button moves left while notes and break room are
        // centred.
        assertEquals(listOf(Gravity.LEFT, Gravity.CENTER, Gravity.CENTER), webinarButtons.take(3).map(webinarComposer::getGravity))

        // An inactive break room hides its button at once, with no looper drain.
        repo.update(BreakRoomEvent(active = false))
        assertEquals(View.GONE, room.visibility)
        val roomMic = audio.findViewById<View>(R.id.bottom_mic_room_control_container)
        // Audio mode 3 together with a room name makes the room mic container visible.
        repo.update(PanelData2(audioMode = 3, roomName = "Room 1"))
        assertEquals(View.VISIBLE, roomMic.visibility)
        val toggles = mutableListOf<PanelToggleEvent>()
        // The observer is added after the updates, so only the click below can add to toggles.
        repo.observeToggleEvents { toggles += it }
        roomMic.performClick()
        assertEquals(listOf(PanelToggleEvent(true)), toggles)
        val line = audio.findViewById<View>(R.id.bottom_mic_line)
        val mic = audio.findViewById<View>(R.id.mic_container)
        // Both events are built at time 0 at point (1, 1); a down and then a cancel are sent, with
        // no up.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        assertEquals(View.VISIBLE, line.visibility) // a cancelled touch puts the divider back as a lifted one does
    }

    @Test
    fun theButtonsTakenOffTheScreenAndPutBackFollowTheMeetingStateAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val repo = PanelRepo()
        val pad = PadControlPanel(activity)
        activity.setContentView(pad)
        val (audio, _, room) = fill(pad, repo, chatFits = true)
        // The parent is the activity's content frame that setContentView placed the panel in.
        val content = pad.parent as ViewGroup
        // Removing and re-adding the panel detaches and re-attaches it, so the buttons' repo
        // subscriptions must survive that round trip for the updates below to show.
        content.removeView(pad)
        content.addView(pad)
        repo.update(BreakRoomEvent(active = false))
        assertEquals(View.GONE, room.visibility)
        val roomMic = audio.findViewById<View>(R.id.bottom_mic_room_control_container)
        repo.update(PanelData2(audioMode = 3, roomName = "Room 1"))
        assertEquals(View.VISIBLE, roomMic.visibility)
        val toggles = mutableListOf<PanelToggleEvent>()
        repo.observeToggleEvents { toggles += it }
        roomMic.performClick()
        // The room mic click still emits exactly one toggle event after the round trip.
        assertEquals(listOf(PanelToggleEvent(true)), toggles)
    }
}
