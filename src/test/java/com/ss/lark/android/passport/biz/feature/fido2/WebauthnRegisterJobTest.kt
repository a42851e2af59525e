/*
 * A fake handler for the SDK's HTTP command records each request's URL and JSON body, answers the
 * begin path with registration options and answers any other path with a credential id. Every
 * session built here appends its ending case to cases, so the tests count cases to know how many
 * sessions have ended. Robolectric shadows decide whether the device has a screen lock and which
 * USB devices exist, and the tests poll until a step or the case list changes.
 */
package com.ss.lark.android.passport.biz.feature.fido2

import android.app.KeyguardManager
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.alibaba.fastjson.JSON
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.search.waitUntil
import com.ss.lark.android.passport.biz.feature.FeatureApi
import com.ss.lark.android.passport.biz.feature.fido2.session.FidoSession
import com.ss.lark.android.passport.biz.feature.fido2.session.WebauthnRegisterSession
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * Registering a security key with the passport server: begin gets the options, the shell page has
 * a USB key answer them, finish hands the credential in; no key or a key's failure ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class WebauthnRegisterJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One entry per HTTP request, in order: its URL and its parsed JSON body. Its size also
     * numbers the log id of each answer.
     */
    private val bodies = ArrayList<Pair<String, Map<String, Any?>>>()
    private val cases = ArrayList<FidoSession.SessionCase>()

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    /**
     * The timeout fragment carries its own trailing comma so it sits before the challenge field;
     * an empty string leaves the options with no timeout.
     */
    private fun serve(timeout: String = "\"timeout\":60000,") = Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
        val request = SendHttpRequest.ADAPTER.decode(it)
        @Suppress("UNCHECKED_CAST")
        bodies.add(request.url!! to (JSON.parseObject(request.json_body) as Map<String, Any?>))
        val stepInfo = if (request.url!!.endsWith(FeatureApi.BEGIN_PATH)) {
            """{"domain":"keys.example.com",$timeout"challenge":"c1","rp":{"id":"example.com","name":"Example"},""" +
                """"user":{"id":"u1","name":"ann","display_name":"Ann"},"pub_key_cred_params":[{"type":"public-key","alg":-7}]}"""
        } else """{"credential_id":"k1"}"""
        val body = """{"code":0,"data":{"nextStep":"done","stepInfo":$stepInfo}}"""
        // The log id counts the requests seen so far, the current one included: the begin request
        // gets log-1, which the session keeps as its request id.
        SendHttpResponse.Builder().http_status_code(200).body(ByteString.encodeUtf8(body))
            .headers(mapOf(FeatureApi.LOG_ID_HEADER to "log-${bodies.size}")).build().encode()
    }

    /**
     * Each session uses the display name My key, which the finish request must carry; the callback
     * ignores its first argument and records only the case.
     */
    private fun session() = WebauthnRegisterSession(app, WebauthnRegisterSession.RegisterConfig().apply { displayName = "My key" }) { _, case ->
        cases.add(case)
    }

    @Test
    fun registersAKeyThroughTheShellPageAndTheServer() {
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        serve()
        val session = session()
        session.currentStep.start()
        waitUntil { session.currentStep is WebauthnRegisterSession.AuthStep }
        val auth = session.currentStep as WebauthnRegisterSession.AuthStep
        assertEquals("https://keys.example.com", auth.host)
        assertEquals("c1", auth.response.challenge)
        assertEquals("log-1", session.requestId)

        // The shell page was opened for the key; the key's answer moves the session to finish.
        val shell = shadowOf(app).nextStartedActivity
        // Reading nextStartedActivity takes this intent off the queue, so the later sessions find
        // their own shell intents next.
        assertEquals(FidoShellActivity::class.java.name, shell.component!!.className)
        auth.handleAuthResult("""{"id":"k1","type":"public-key","response":{"clientDataJSON":"e30"}}""")
        waitUntil { cases.isNotEmpty() }
        assertEquals(0, cases.single().code)
        assertTrue(session.currentStep is WebauthnRegisterSession.SuccessStep)
        assertEquals("k1", (session.currentStep as WebauthnRegisterSession.SuccessStep).stepInfo["credential_id"])
        // The finish request is the last one sent; it carries the config's display name and the
        // key's answer as a credential object with its id.
        val finish = bodies.last()
        assertTrue(finish.first.endsWith(FeatureApi.FINISH_PATH))
        assertEquals("My key", finish.second["display_name"])
        assertEquals("k1", (finish.second["credential"] as Map<*, *>)["id"])

        // A second session whose shell page finds no key ends with that error.
        val second = session()
        second.currentStep.start()
        waitUntil { second.currentStep is WebauthnRegisterSession.AuthStep }
        // No one calls handleAuthResult here: the shell activity is set up from the session's
        // intent and, with no USB device known, reports the no-key error.
        Robolectric.buildActivity(FidoShellActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { cases.size == 2 }
        assertEquals(FidoShellActivity.ERROR_NO_KEY, cases[1].code)

        // With a key plugged in, the shell asks the USB key API; a key it can't drive ends the session.
        val key = Shadow.newInstanceOf(UsbDevice::class.java).also { ReflectionHelpers.setField(it, "mName", "/dev/bus/usb/001/002") }
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(key, true)
        val third = session()
        third.currentStep.start()
        waitUntil { third.currentStep is WebauthnRegisterSession.AuthStep }
        Robolectric.buildActivity(FidoShellActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { cases.size == 3 }
        assertEquals(FidoShellActivity.ERROR_KEY, cases[2].code)
    }

    @Test
    fun optionsWithoutATimeoutLeaveTheUserTimeToAnswer() {
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        // An empty fragment drops the timeout field from the begin options; the key's answer still
        // leads to success, code 0.
        serve(timeout = "")
        val session = session()
        session.currentStep.start()
        waitUntil { session.currentStep is WebauthnRegisterSession.AuthStep }
        (session.currentStep as WebauthnRegisterSession.AuthStep).handleAuthResult("""{"id":"k1","type":"public-key"}""")
        waitUntil { cases.isNotEmpty() }
        assertEquals(0, cases.single().code)
    }

    @Test
    fun withoutAScreenLockTheSessionEndsBeforeAskingTheServer() {
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(false)
        serve()
        session().currentStep.start()
        // The case is read right after start with no polling, so the lock check ends the session
        // synchronously, before any HTTP body is recorded.
        assertEquals(-4101, cases.single().code)
        assertTrue(bodies.isEmpty())
    }
}
