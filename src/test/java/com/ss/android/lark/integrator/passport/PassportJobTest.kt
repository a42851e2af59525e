/*
 * Runs the passport flows end to end on the in-process SDK: sign-in, account switch, logout,
 * pushed logout, offline push start-up, the gray config task, tenant lookup and the first-party
 * MFA bridge plugin. Helpers build a user whose tenant, session and device login id are all
 * derived from its id, and sign that user in through PassportApiImpl. signIn waits on the callback
 * before returning. Results are read back from the PassportContext session, PassportUserStore and
 * the API object, which share the signed-in state. Tests that need the server register SDK
 * handlers that decode the request and encode a canned reply.
 */
package com.ss.android.lark.integrator.passport

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.PushUserLogout
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.basic.v1.Tenant
import com.bytedance.lark.pb.contact.v1.MGetTenantsRequest
import com.bytedance.lark.pb.contact.v1.MGetTenantsResponse
import com.bytedance.lark.pb.device.v1.SetDeviceRequest
import com.bytedance.lark.pb.device.v1.SetDeviceResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.dynamicconfig.DomainConfigService
import com.ss.android.lark.dynamicconfig.interfaces.IDomainConfigService
import com.ss.android.lark.integrator.passport.assembly.InitPassportGrayTask
import com.ss.android.lark.passport.infra.base.command.RustCommandGrayHolder
import com.ss.android.lark.passport.infra.base.service.GetTenantsService
import com.ss.android.lark.passport.infra.gray.GrayManager
import com.ss.android.lark.passport.infra.gray.PassportGrayFetcher
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportSessionDefaults
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.utils.ApiUtils
import okio.ByteString
import com.norriren.framework.apiplugin.LKEvent
import com.ss.lark.android.passport.biz.jsbridge.FirstPartyMfaPlugin
import com.ss.lark.android.module.offlinepush.v2.channel.OfflinePushChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-in, account switch, logout, the gray config launch task and the passport's Rust commands,
 * as the app's start joins them.
 */
@RunWith(RobolectricTestRunner::class)
class PassportJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
    /**
     * The same PassportContext the app's start created; the tests read its current session and
     * user state.
     */
    private val passport = DependencyLocator.get(app, PassportContext::class.java)

    /**
     * user("1") gives tenant t1, session session-1 and device login id login-1, and login-1 is
     * what the offline push test later expects.
     */
    private fun user(id: String) = User().apply {
        userId = id
        tenantId = "t$id"
        session = "session-$id"
        deviceLoginId = "login-$id"
    }

    /**
     * Blocks until the sign-in callback fires; onError rethrows the error instead of leaving the
     * wait to spin.
     */
    private fun signIn(id: String): TaskResult {
        var result: TaskResult? = null
        api.signIn(user(id), object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                result = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { result != null }
        return result!!
    }

    @Test
    fun signInBringsTheUserOnlineAndTellsTheSdkTheDevice() {
        var device: SetDeviceRequest? = null
        // The handler keeps the last SET_DEVICE request, so the device id sent during sign-in can
        // be compared afterwards.
        Sdk.getInstance().registerHandler(Command.SET_DEVICE) {
            device = SetDeviceRequest.ADAPTER.decode(it)
            SetDeviceResponse.Builder().build().encode()
        }

        signIn("1")

        assertTrue(api.isLogin)
        assertEquals("1", passport.currentSession().userId)
        assertEquals(UserState.ONLINE, passport.state.user.userState)
        // the online step UpdateDeviceIdTask sends the device's id for the user's unit
        assertEquals(api.deviceId, device!!.device_id)
    }

    @Test
    fun switchMovesTheContainerToTheOtherUser() {
        signIn("1")
        // The second user must be in the store before switching, because switchUser is given only
        // the id.
        PassportUserStore.addOrUpdate(user("2"))
        var switched: SwitchUserResult? = null
        DependencyLocator.get(app, UserSwitchService::class.java).switchUser(app, "2", object : IGetDataCallback<SwitchUserResult> {
            override fun onSuccess(data: SwitchUserResult) {
                switched = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { switched != null }

        // The callback, the passport session and the API must all agree on user 2.
        assertEquals("2", switched!!.user.userId)
        assertEquals("2", passport.currentSession().userId)
        assertEquals("2", api.userId)
    }

    @Test
    fun logoutWithoutTheServerStillTakesTheUsersOffline() {
        signIn("1")
        var logout: LogoutResult? = null
        // No logout handler is registered here, yet the result must report success and clear
        // everything locally.
        api.logoutAllUsers(LogoutReason.PlaceHolder, object : IGetDataCallback<LogoutResult> {
            override fun onSuccess(data: LogoutResult) {
                logout = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { logout != null }

        assertTrue(logout!!.isSuccess)
        assertFalse(api.isLogin)
        assertTrue(PassportUserStore.getAllUsers().isEmpty())
        // The session is compared by identity, so logout must install the shared default session
        // object itself.
        assertTrue(passport.currentSession() === PassportSessionDefaults.defaultSession())
        assertEquals(UserState.OFFLINE, passport.state.user.userState)
    }

    @Test
    fun onlineUserStartsTheOfflinePushChannelOnThePushServer() {
        val channel = OfflinePushChannel.getInstance()
        signIn("1")

        // The user's online step makes the user's offline push; prepared, it registers the channel.
        awaitThat { channel.isStarted }
        // The push host and both ssids come from the signed-in user's device login id, login-1.
        assertEquals("localhost", channel.host)
        assertEquals("login-1", channel.ssids["device_login_id"])
        assertEquals("login-1", channel.ssids["alias"])

        // A new push server from the domain settings registers the channel there.
        (DependencyLocator.get(app, IDomainConfigService::class.java) as DomainConfigService)
            .notifyChanged(mapOf("ttpush" to listOf("push.localhost")))
        // This is checked right after notifyChanged without waiting, so the host change happens
        // synchronously.
        assertEquals("push.localhost", channel.host)
    }

    @Test
    fun pushedLogoutRemovesTheUser() {
        signIn("1")
        Sdk.getInstance().push(Command.PUSH_USER_LOGOUT, PushUserLogout.Builder().user_id("1").build().encode())

        // The removal happens asynchronously after the push, so the test waits for it.
        awaitThat { PassportUserStore.getUser("1") == null }
        assertNull(api.foregroundUser)
    }

    @Test
    fun grayTaskAppliesOnlyTheEntriesTheServerGaveWithoutError() {
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            // The stub rejects any HTTP call that is not to the gray fetcher's path.
            assertTrue(SendHttpRequest.ADAPTER.decode(it).url!!.endsWith(PassportGrayFetcher.PATH))
            // Both entries say gray true, but rustCommandRefactor carries errCode 5; the
            // assertions require GrayManager to be enabled while RustCommandGrayHolder.gray stays
            // false.
            val body = """{"code":0,"data":{"containerTaskRefactor":{"gray":true,"errCode":0},""" +
                """"rustCommandRefactor":{"gray":true,"errCode":5,"msg":"no"}}}"""
            SendHttpResponse.Builder().http_status_code(200).body(ByteString.encodeUtf8(body)).build().encode()
        }

        InitPassportGrayTask().execute(app)

        awaitThat { GrayManager.isEnabled() }
        assertFalse(RustCommandGrayHolder.gray)
    }

    @Test
    fun tenantsComeFromTheCurrentUsersCommandWithAuthWinning() {
        signIn("1")
        Sdk.getInstance().registerHandler(Command.MGET_TENANTS) {
            // The tenant's name depends on should_auth, so getting Acme back shows the service
            // asked with auth.
            val auth = MGetTenantsRequest.ADAPTER.decode(it).should_auth == true
            val tenant = Tenant.Builder().id("t1").name(if (auth) "Acme" else "public name").build()
            MGetTenantsResponse.Builder().entity(Entity.Builder().tenants(mapOf("t1" to tenant)).build()).build().encode()
        }

        val tenants = DependencyLocator.get(app, GetTenantsService::class.java).getTenantsByIds(listOf("t1"))

        assertEquals("Acme", tenants["t1"]!!.name)
    }

    @Test
    fun aPageAskingForMfaIsRefusedWhileMfaIsAStandIn() {
        val fails = mutableListOf<Pair<Int, JSONObject>>()
        val callback = object : LKEvent.ResultCallback {
            override fun onSuccess(result: JSONObject) = throw AssertionError("MFA passed: $result")
            override fun onFail(code: Int, result: JSONObject) {
                fails += code to result
            }
        }
        val plugin = FirstPartyMfaPlugin()
        // Three events in turn: no mfaScope, then a scope, then a status check with a token.
        plugin.handleEvent(LKEvent("biz.passport.firstPartyMFA", JSONObject(), app, null, callback))
        plugin.handleEvent(LKEvent("biz.passport.firstPartyMFA", JSONObject().put("mfaScope", "payment"), app, null, callback))
        plugin.handleEvent(LKEvent("biz.passport.checkMFAStatus",
            JSONObject().put("mfaScope", "payment").put("mfaToken", "made-up"), app, null, callback))

        // The missing scope fails with -1, and both requests with a scope fail with -2.
        assertEquals(listOf(-1, -2, -2), fails.map { it.first })
        assertEquals("scope is empty", fails[0].second.getString("message"))
        assertEquals(-1, fails[0].second.getInt("code"))
    }
}
