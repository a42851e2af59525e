/*
 * Checks the card stack end to end on Robolectric. cardContainer() puts a CardShareData for card
 * "card-1" into a UniversalCardContext and builds a container whose native components and bridge
 * methods are picked by the "UniversalCard" tag. call() then drives one bridge method and returns
 * its answer. The service object records each action request and answers success, so tests read
 * requests to see whether a call reached it. The render tests instead sign in, write the template
 * and version files under filesDir/universal_card, and drive the renderer from
 * CardRendererBuilder, checking global props, template, data and callback order.
 */
package com.norriren.component.card

import android.view.View
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.cardcontainer.UniversalCardContext
import com.norriren.component.card.component.checkbox.UniversalCardLynxCheckBoxUI
import com.norriren.component.card.plugin.CardUpdateLocalDataPlugin
import com.norriren.component.card.protocol.CardCallback
import com.norriren.component.card.protocol.CardConfig
import com.norriren.component.card.protocol.CardContext
import com.norriren.component.card.protocol.CardData
import com.norriren.component.card.protocol.CardRendererBuilder
import com.norriren.component.card.protocol.context.CardStyle
import com.norriren.component.card.protocol.context.ICardDependency
import com.norriren.component.card.protocol.context.action.CardActionContext
import com.norriren.component.card.protocol.context.action.CardActionRequestParams
import com.norriren.component.card.protocol.context.action.CardActionResult
import com.norriren.component.card.protocol.context.action.CardActionService
import com.norriren.component.card.protocol.data.CardContent
import com.norriren.component.card.protocol.data.ComponentStatus
import com.norriren.component.card.protocol.data.action.CardActionDependencyData
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.lynxkit.container.LarkLynxContainerBuilder
import com.ss.android.lark.opmonitor.trace.OPTrace
import com.ss.android.lark.search.signIn
import com.ss.android.lark.widget.richtext.Image
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The card's native components and JS-bridge plugins, as the app's start registers them for
 * "UniversalCard" containers, in a container built the way the card renderer builds it.
 */
@RunWith(RobolectricTestRunner::class)
class UniversalCardJobTest {
    /**
     * Filled only by service. JUnit builds a new instance for each test method, so every test
     * starts with an empty list and its size counts that test's requests alone.
     */
    private val requests = mutableListOf<CardActionRequestParams>()

    /**
     * Answers each request at once, on the calling thread, with a null result, which lets call()
     * read the bridge answer right after callBridgeMethod returns.
     */
    private val service = object : CardActionService {
        override fun sendRequest(context: CardActionContext, params: CardActionRequestParams, callback: IGetDataCallback<CardActionResult>) {
            requests.add(params)
            callback.onSuccess(null)
        }
    }

    /**
     * Only cardActionService matters to these tests; the other callbacks do nothing, and a long
     * click reports false.
     */
    private val dependency = object : ICardDependency {
        override val cardActionService: CardActionService get() = service
        override fun previewImage(imageView: View, cardImages: List<Image?>, clickedImageItem: Image?) {}
        override fun onLongClicked(view: View?): Boolean = false
        override fun onCopySelectText(copyText: CharSequence, isPartial: Boolean) {}
        override fun updateCardLocalCache(cardID: String?, cardVersion: String?, deltaData: String?, needPush: Boolean?, bizID: String?,
                                          callback: IGetDataCallback<CardUpdateLocalDataPlugin.CardUpdateLocalDataResponse?>?) {}
    }

    /**
     * Builds a fresh context on each call, on the Robolectric application, in the "chat" scene,
     * and wires it to dependency so that any card action ends in service.
     */
    private fun cardContext(): CardContext = CardContext.Companion.CardContextBuilder().setContext(RuntimeEnvironment.getApplication())
        .setRenderTrace(OPTrace()).setCardActionDependencyData(CardActionDependencyData(true, "chat-1", false))
        .setDependency(dependency).setCardStyle(CardStyle()).setScene("chat").build()

    private fun cardContainer(): LarkLynxContainerBuilder.Container {
        val context = RuntimeEnvironment.getApplication()
        val cardContext = cardContext()
        // The bridge calls never pass a card ID, yet
        // sendRequestRunsTheCardActionThroughTheCardsService finds "card-1" in the recorded
        // request; it comes from the card data built here.
        val cardData = CardData.Companion.CardDataBuilder().setCardID("card-1").setCardContent(CardContent("{}")).build()
        val containerContext = UniversalCardContext()
        // Stored under "card_share_data", which is how the card data, card context and a 300-wide
        // config reach the plugins of this container.
        containerContext.putBizData("card_share_data", CardShareData(context, 0, cardData, cardContext, CardConfig.fromWidth(300)))
        // The same tag selects both the custom components and the bridge method dispatcher.
        return LarkLynxContainerBuilder(context).tagForCustomComponent("UniversalCard").containerContext(containerContext)
            .tagForBridgeMethodDispatcher("UniversalCard").build() as LarkLynxContainerBuilder.Container
    }

    /**
     * Needs the dispatcher to answer synchronously. If the callback has not run by the time
     * callBridgeMethod returns, answer is still null and the !! throws NullPointerException, so
     * the test fails at once instead of waiting.
     */
    private fun call(container: LarkLynxContainerBuilder.Container, method: String, params: JSONObject): JSONObject {
        var answer: JSONObject? = null
        container.callBridgeMethod(method, params) { answer = it }
        return answer!!
    }

    @Test
    fun componentsAreCreatedAndSetFromTheirProps() {
        val view = cardContainer().getLynxView() as LynxView
        // The cast fails if "card-check-box" is registered to another UI class.
        val checkBox = view.createUI("card-check-box") as UniversalCardLynxCheckBoxUI
        // The props arrive as a nested map under "checkBoxState"; isSelected true must end as a
        // checked view.
        view.updateProps(checkBox, JavaOnlyMap.from(mapOf("checkBoxState" to mapOf("isSelected" to true, "isEnabled" to true))))
        assertTrue(checkBox.view.isChecked())
        assertNotNull(view.createUI("card-ud-icon"))
        // A tag that was never registered gives null rather than an exception.
        assertNull(view.createUI("no-such-component"))
    }

    @Test
    fun sendRequestRunsTheCardActionThroughTheCardsService() {
        // The call carries the action, element, tag and a free-form params object. Code 0 is the
        // success answer, and the request must reach service exactly once.
        val answer = call(cardContainer(), "msgCardSendRequest",
            JSONObject().put("actionID", "a1").put("elementID", "e1").put("tag", "button").put("params", JSONObject().put("k", "v")))
        // answer.toString() is the failure message, so a wrong code shows the whole answer.
        assertEquals(answer.toString(), 0, answer.getInt("code"))
        assertEquals(1, requests.size)
        assertEquals("card-1", requests[0].cardID)
    }

    @Test
    fun monitorReportsAreAnsweredWhileTheMonitorGateIsOff() {
        val event = JSONObject().put("event_name", "card_render").put("categories", JSONObject().put("monitor_code", 1))
        // A report of one event with a name and a monitor_code category is expected to be answered
        // with code 0.
        val answer = call(cardContainer(), "reportCardMonitor", JSONObject().put("monitorEvents", JSONArray().put(event)))
        assertEquals(answer.toString(), 0, answer.getInt("code"))
    }

    @Test
    fun aRequestWithoutParamsIsStillAnswered() {
        // The same call minus "params" is still forwarded to service and answered with code 0, so
        // params is optional while actionID is not.
        val answer = call(cardContainer(), "msgCardSendRequest", JSONObject().put("actionID", "a1").put("elementID", "e1").put("tag", "button"))
        assertEquals(answer.toString(), 0, answer.getInt("code"))
        assertEquals(1, requests.size)
    }

    @Test
    fun badCallsAreRefusedBeforeAnyPluginRuns() {
        val container = cardContainer()
        // actionID is required
        assertEquals(103, call(container, "msgCardSendRequest", JSONObject().put("elementID", "e1").put("tag", "button")).getInt("code"))
        // An unknown method name is answered with code 104 rather than ignored; 103 above is the
        // answer for the missing actionID. The empty requests that follows shows neither call
        // reached service.
        assertEquals(104, call(container, "noSuchMethod", JSONObject()).getInt("code"))
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aCardIsRenderedFromTheInstalledTemplateThenUpdated() {
        val app = RuntimeEnvironment.getApplication()
        // cards show in a signed-in user's chats; their global data tells who the user is
        signIn("1", "t1", "session-1")
        // The renderer is expected to take its template bytes from template.js in this directory,
        // with the version file beside it.
        File(app.filesDir, "universal_card").apply { mkdirs() }.let {
            File(it, "template.js").writeText("card template")
            File(it, "version").writeText("1.2.0")
        }
        val heard = mutableListOf<String>()
        // Records only the callbacks whose order is checked. onError adds "error", so any render
        // error shows up in the list assertion.
        val callback = object : CardCallback {
            override fun onStart(cardContext: CardContext) { heard.add("start") }
            override fun onReady(cardContext: CardContext) { heard.add("ready") }
            override fun onError(cardContext: CardContext, error: LynxError) { heard.add("error") }
            override fun onEvent(cardContext: CardContext, params: Map<String, Any?>) {}
            override fun onDestroy(cardContext: CardContext) {}
            override fun onUpdate(cardContext: CardContext, params: Map<String, Any?>) {}
            override fun onFinish(cardContext: CardContext) { heard.add("finish") }
        }
        // the card settings as the settings fetch stores them
        AppSettingStore.getInstance().updateSettings(mapOf("msg_card_common_config" to """{"trackDomains":["example.com"]}"""))
        // as chat's card view holder builds it, at the card width of the message list
        val config = CardConfig.fromWidth(300)
        val renderer = CardRendererBuilder().setCardConfig(config).build()
        val view = renderer.createView(app) as LynxView
        // Every card keeps the ID "card-1" and changes only its body, so the second render below
        // updates the same card.
        fun card(body: String) = CardData.Companion.CardDataBuilder().setCardID("card-1").setCardContent(CardContent(body)).build()

        // After the first render, accountInfo.tenantID is the signed-in tenant ("t1" from signIn).
        // The settings global prop holds the stored setting as a JSON object, the template is the
        // file's bytes, and data wraps the body under "content" with updateData false.
        renderer.render(card("{\"title\":\"Hi\"}"), cardContext(), config, callback)
        assertEquals("t1", (view.globalProps["accountInfo"] as JSONObject).getString("tenantID"))
        val settings = view.globalProps["settings"] as JSONObject
        assertEquals("example.com", settings.getJSONObject("msg_card_common_config").getJSONArray("trackDomains").getString(0))
        assertEquals("card template", String(view.template))
        val first = JSONObject(view.data)
        assertEquals("Hi", first.getJSONObject("content").getString("title"))
        assertEquals(false, first.getBoolean("updateData"))
        // The callbacks come in the order ready, start, finish, with ready before start.
        assertEquals(listOf("ready", "start", "finish"), heard)

        // A second render through the same renderer is an update, so updateData turns true. Its
        // callback is null, which render accepts.
        renderer.render(card("{\"title\":\"Bye\"}"), cardContext(), config, null)
        val update = JSONObject(view.data)
        assertEquals("Bye", update.getJSONObject("content").getString("title"))
        assertTrue(update.getBoolean("updateData"))
        // release must destroy the LynxView that createView returned.
        renderer.release()
        assertTrue(view.isDestroyed)
    }

    @Test
    fun aCardWithAnEmptyComponentStatusIsRendered() {
        val app = RuntimeEnvironment.getApplication()
        signIn("1", "t1", "session-1")
        File(app.filesDir, "universal_card").apply { mkdirs() }.let {
            File(it, "template.js").writeText("card template")
            File(it, "version").writeText("1.2.0")
        }
        val config = CardConfig.fromWidth(300)
        val renderer = CardRendererBuilder().setCardConfig(config).build()
        val view = renderer.createView(app) as LynxView
        val card = CardData.Companion.CardDataBuilder().setCardID("card-1").setCardContent(CardContent("{\"title\":\"Hi\"}"))
            .setComponentStatus(ComponentStatus("")).build()
        renderer.render(card, cardContext(), config, null)
        assertEquals("Hi", JSONObject(view.data).getJSONObject("content").getString("title"))
    }
}
