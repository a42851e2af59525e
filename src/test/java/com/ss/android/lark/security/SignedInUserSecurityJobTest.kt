package com.ss.android.lark.security

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.audit.userscope.auth.AuthDataService
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.security.integrator.export.InitSecurityModulesTask
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.watermark.v2.WatermarkDrawable
import com.ss.android.lark.watermark.v2.WatermarkFactory
import com.ss.android.lark.watermark.v2.WatermarkView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The admin's rules and the watermark of each user signed in after the start (one test: only the
 * first test of a process gets the whole start).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInUserSecurityJobTest {
    @Test
    fun eachSignedInUsersPagesFollowThatUsersRulesAndWatermark() {
        val passport = ApiUtils.getApi(IPassportApi::class.java)
        // the server answers for the session's user: screenshots (permission type 22) denied for
        // the whole tenant (entity type 1) for user 31, allowed for the others; 33 has the
        // obvious watermark off; all have the hidden one on
        // as a network would, the rules come after the screenshot protection has read what it
        // stored for the user coming in (on login and on the account change)
        var readsBefore = 0
        fun reads() = ShadowLog.getLogsForTag("SCS_ScreenshotProtection_US").count { it.msg.startsWith("SwitchData.getSwitchInSp", ignoreCase = true) }
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            if (url.endsWith(AuthDataService.PULL_PATH)) {
                val end = System.currentTimeMillis() + 10_000
                while (reads() < readsBefore + 2 && System.currentTimeMillis() < end) Thread.sleep(10)
                Thread.sleep(100)
            }
            val json = if (!url.endsWith(AuthDataService.PULL_PATH)) "{}"
            else """{"version":"2","permission_data":{"operate_permission_data":""" +
                """[{"perm_type":22,"object":{"entity_type":1},"result":${if (passport.userId == "31") 1 else 2}}]}}"""
            SendHttpResponse.Builder().http_status_code(200).json_body(json).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_COMMON_SETTINGS) {
            val id = passport.userId
            val watermark = """{"text":"${if (id == "31") "Ann" else "Bob"} 00$id","obvious_enabled":${id != "33"},"mysterious_enabled":true}"""
            GetCommonSettingsResponse.Builder().settings(mapOf("lark_watermark" to watermark)).build().encode()
        }
        val protection = InitSecurityModulesTask.screenshotProtection!!

        // a plain view given the partial watermark before these users sign in
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plain = View(first).also { first.findViewById<FrameLayout>(android.R.id.content).addView(it) }
        WatermarkFactory.getService().attachToView(plain)

        val users = listOf(Triple("31", true, "Ann 0031"), Triple("32", false, "Bob 0032"), Triple("33", false, ""))
        for ((id, banned, shown) in users) {
            // a sign-in while another user is online switches to the new user; the clock stands,
            // so no delayed retry brings the rules
            readsBefore = reads()
            signIn(id, "t$id", "s$id")
            awaitThat { AuditManager.getInstance().checkAuthority(22) == (if (banned) 1 else 2) && protection.isSwitchFromAdmin() == banned }
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()

            assertEquals(id, banned, page.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
            val content = page.findViewById<FrameLayout>(android.R.id.content)
            val watermark = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<WatermarkView>().single()
            assertEquals(shown, watermark.drawable.state?.data?.text)
            assertEquals("${if (id == "31") "Ann" else "Bob"} 00$id", (plain.foreground as WatermarkDrawable).state?.data?.text)
        }
    }
}
