/*
 * Opens the real chat window for chat 7 with a fake pin-list handler and works its pin list
 * fragment through a drag controller. openWithPins registers the pins, launches the activity and
 * waits for the adapter to fill. The drag tests then build a PinDragController over that fragment,
 * wired through its view, model and callback providers, and replay start, move and end calls. A
 * drag that moves a pin must reorder the adapter and send one reorder request naming the pin and
 * its new predecessor. A drop in place must end dragging so that a later load still replaces the
 * list. A chat with no pins shows an onboarding card that its close button removes.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetUniversalChatPinsRequest
import com.bytedance.lark.pb.im.v1.GetUniversalChatPinsResponse
import com.bytedance.lark.pb.im.v1.ReorderUniversalChatPinsRequest
import com.bytedance.lark.pb.im.v1.UniversalChatPin
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.ChatPinListFragment
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.FragmentPinDragCallback
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.FragmentPinModelProvider
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.FragmentPinViewProvider
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag.PinDragController
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.jxlh.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The chat window's pin list: the chat's pins from the server, dragged to a new order. */
@RunWith(RobolectricTestRunner::class)
class PinListJobTest {
    @After
    fun tearDown() {
        // Both handlers are removed after every test so that a fake from one test cannot answer
        // the next.
        Sdk.getInstance().unregisterHandler(Command.GET_UNIVERSAL_CHAT_PINS)
        Sdk.getInstance().unregisterHandler(Command.REORDER_UNIVERSAL_CHAT_PINS)
    }

    /**
     * Each id becomes a pin whose second field is ten times the id, and the handler checks that
     * the request is for chat 7. The launch goes through ChatWindowLauncher's intent so the window
     * opens on chat 7, and the fragment is found by its container id.
     */
    private fun openWithPins(vararg ids: Long): ChatPinListFragment {
        Sdk.getInstance().registerHandler(Command.GET_UNIVERSAL_CHAT_PINS) { bytes ->
            assertEquals(7L, GetUniversalChatPinsRequest.ADAPTER.decode(bytes).chat_id)
            GetUniversalChatPinsResponse.Builder().pins(ids.map { UniversalChatPin(it, it * 10) }).has_more(false).build().encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.chat_window_pins) as ChatPinListFragment
        // With no ids the adapter still fills, since the third test expects the onboarding card to
        // be its item.
        waitFor { fragment.pinCardAdapter!!.itemCount > 0 }
        return fragment
    }

    /**
     * Polls the condition for up to five seconds, idling the main looper each round. It returns
     * nothing and does not fail on timeout, so the caller's next assertion is what reports a
     * timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun aPinDraggedToTheTopIsShownThereAndTheNewOrderGoesToTheServer() {
        val sent = mutableListOf<ReorderUniversalChatPinsRequest>()
        Sdk.getInstance().registerHandler(Command.REORDER_UNIVERSAL_CHAT_PINS) { bytes ->
            sent += ReorderUniversalChatPinsRequest.ADAPTER.decode(bytes)
            ByteArray(0)
        }
        val fragment = openWithPins(1, 2, 3)
        assertEquals(listOf(1L, 2L, 3L), fragment.pinCardAdapter!!.getItems().map { it.id })

        val drag = PinDragController(fragment.requireContext(), FragmentPinViewProvider(fragment),
            FragmentPinModelProvider(fragment), FragmentPinDragCallback(fragment))
        // Drags the item at index 2 (pin 3) upward. The moves are replayed one step at a time, 2
        // to 1 and then 1 to 0, and onDragEnd gets the start and final indices.
        drag.onDragStart(2)
        assertEquals(true, fragment.isDragging)
        drag.onItemMove(2, 1)
        drag.onItemMove(1, 0)
        drag.onDragEnd(2, 0)
        assertEquals(false, fragment.isDragging)
        // The reorder request goes out asynchronously, so the test waits for the handler to record
        // it before checking.
        waitFor { sent.isNotEmpty() }

        // Pin 3 moved from last to first, so [1, 2, 3] becomes [3, 1, 2].
        assertEquals(listOf(3L, 1L, 2L), fragment.pinCardAdapter!!.getItems().map { it.id })
        val request = sent.single()
        assertEquals(7L, request.chat_id)
        assertEquals(3L, request.pin_id)
        // The pin now heads the list, and the request is expected to carry -1 as its predecessor.
        assertEquals(-1L, request.prev_pin_id)
        // The request's session id must equal the controller's, which ties the request to this
        // drag.
        assertEquals(drag.sessionId, request.session_id)
    }

    @Test
    fun aPinDroppedWhereItStartedLeavesTheListTakingNewPins() {
        val fragment = openWithPins(1, 2, 3)
        val drag = PinDragController(fragment.requireContext(), FragmentPinViewProvider(fragment),
            FragmentPinModelProvider(fragment), FragmentPinDragCallback(fragment))
        // Starts and ends at index 1 with no move in between, so this is a drop in place.
        drag.onDragStart(1)
        drag.onDragEnd(1, 1)
        assertEquals(false, fragment.isDragging)

        // Swapping the handler before the reload makes the server return four pins. Showing all
        // four proves the in-place drop left the list taking new data.
        Sdk.getInstance().registerHandler(Command.GET_UNIVERSAL_CHAT_PINS) {
            GetUniversalChatPinsResponse.Builder().pins(listOf(1L, 2L, 3L, 4L).map { UniversalChatPin(it, it * 10) }).has_more(false).build().encode()
        }
        // Reloads directly through the view model to trigger a fresh fetch for chat 7.
        fragment.chatViewModel!!.pinListViewModel!!.load("7")
        waitFor { fragment.pinCardAdapter!!.itemCount == 4 }
        assertEquals(listOf(1L, 2L, 3L, 4L), fragment.pinCardAdapter!!.getItems().map { it.id })
    }

    @Test
    fun aChatWithoutPinsShowsTheOnboardingCardUntilItIsClosed() {
        // No ids, so the server returns an empty pin list.
        val fragment = openWithPins()
        val adapter = fragment.pinCardAdapter!!
        assertEquals(listOf(PinType.ONBOARDING), adapter.getItems().map { it.pinInfo.type })

        val card = fragment.view!!.findViewById<android.view.View>(R.id.id_card_content)
        // The close button sits inside the card's content view, so the test finds it through that
        // view.
        card.findViewById<android.view.View>(R.id.close_button).performClick()
        // One idle lets the posted removal run before the adapter is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(0, adapter.getItems().count { it.pinInfo.type == PinType.ONBOARDING })
    }
}
