/*
 * Drives LynxCardActionManager.requestAction against handlers registered on the Sdk for
 * PUT_UNIVERSAL_CARD_ACTION. It checks both the request the manager encodes and the events it
 * sends back to the card through a recording bridge. Each test registers a handler that decodes,
 * answers or fails the request, then calls requestAction with an entity from entity(). It then
 * polls the bridge with waitFor, because the answer reaches the bridge on another thread. tearDown
 * removes the handler after each test so that no handler stays registered for a later test.
 */
package com.ss.android.lark.message.lynxcard

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v2.CardActionUpdateTimeoutNotify
import com.bytedance.lark.pb.openplatform.v1.PutUniversalCardActionRequest
import com.bytedance.lark.pb.openplatform.v1.PutUniversalCardActionResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.lynxkit.container.ILynxContainerContext
import com.ss.android.lark.message.lynxcard.action.LynxCardActionManager
import com.ss.android.lark.message.lynxcard.action.model.ActionRequestEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** Card actions sent by the card action manager to the server stand-in, and what the card is told back. */
@RunWith(RobolectricTestRunner::class)
class CardActionJobTest {
    /**
     * Records every global event instead of passing it on. It has no container, and it casts
     * params to a map, so an event sent with non-map params throws ClassCastException on the
     * sending thread.
     */
    private class Bridge : ILynxBridgeContext {
        /**
         * CopyOnWriteArrayList, because the manager's thread adds events while the test thread
         * reads them.
         */
        val events = CopyOnWriteArrayList<Pair<String, Map<*, *>>>()
        override fun getContainerContext(): ILynxContainerContext? = null
        override fun sendGlobalEventToJS(eventName: String, params: Any?) {
            events.add(eventName to params as Map<*, *>)
        }
    }

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.PUT_UNIVERSAL_CARD_ACTION)

    /**
     * Builds a silent action on card "card-1" that carries one param. The first test shows that id
     * goes out as biz_id and that "submit" comes back as the event name.
     */
    private fun entity(id: String) =
        ActionRequestEntity(id, "card-1", "3", "submit", hashMapOf("choice" to "a"), silent = true)

    /**
     * Polls every 10 ms for at most 5 s and returns quietly on timeout, so a missing event
     * surfaces as a failed assertion afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun aFailedActionIsToldToTheCardWithTheServersAnswer() {
        var sent: PutUniversalCardActionRequest? = null
        Sdk.getInstance().registerHandler(Command.PUT_UNIVERSAL_CARD_ACTION) { bytes ->
            sent = PutUniversalCardActionRequest.ADAPTER.decode(bytes)
            // Status 2 with an error toast "Expired"; as asserted below, the card then gets
            // error_code 500.
            PutUniversalCardActionResponse.Builder().status(2)
                .toast(PutUniversalCardActionResponse.Toast.Builder()
                    .type(PutUniversalCardActionResponse.Toast.Type.error).content("Expired").build())
                .build().encode()
        }
        val bridge = Bridge()
        LynxCardActionManager.instance.requestAction(RuntimeEnvironment.getApplication(), entity("m1"), bridge)
        waitFor { bridge.events.isNotEmpty() }

        assertEquals("card-1", sent!!.card_id)
        assertEquals("m1", sent!!.biz_id)
        assertEquals(mapOf("choice" to "a"), sent!!.params)
        // single() also fails if more or fewer than one event reached the card.
        val (name, params) = bridge.events.single()
        assertEquals("submit", name)
        assertEquals(500, params["error_code"])
    }

    @Test
    fun anUnreachableServerAndALaterTimeoutPushBothReachTheCard() {
        Sdk.getInstance().registerHandler(Command.PUT_UNIVERSAL_CARD_ACTION) { throw ErrorResult(1001, "offline") }
        val failed = Bridge()
        LynxCardActionManager.instance.requestAction(RuntimeEnvironment.getApplication(), entity("m2"), failed)
        waitFor { failed.events.isNotEmpty() }
        assertEquals(1001, failed.events.single().second["error_code"])

        // An accepted action (status 1) keeps the card waiting for its update; the timeout push ends it.
        Sdk.getInstance().registerHandler(Command.PUT_UNIVERSAL_CARD_ACTION) {
            PutUniversalCardActionResponse.Builder().status(1).build().encode()
        }
        val waiting = Bridge()
        LynxCardActionManager.instance.requestAction(RuntimeEnvironment.getApplication(), entity("m3"), waiting)
        // Gives the accepted request for "m3" time to be answered before the timeout push for that
        // message id arrives.
        Thread.sleep(200)
        Sdk.getInstance().push(Command.PUSH_CARD_ACTION_UPDATE_TIMEOUT,
            CardActionUpdateTimeoutNotify.Builder().message_id("m3").build().encode())
        waitFor { waiting.events.isNotEmpty() }
        val (name, params) = waiting.events.single()
        assertEquals("updateCardState", name)
        assertEquals("ActionFinish", params["eventName"])
        // The card gets 408 when the timeout push ends its wait, under event name updateCardState
        // with eventName ActionFinish.
        assertEquals(408, params["error_code"])
    }
}
