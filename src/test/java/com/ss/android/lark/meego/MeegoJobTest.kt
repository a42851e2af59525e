/*
 * Two Robolectric tests cover the Meego entry points. The first stores a flutter dock config whose
 * one rule maps a story URL pattern to a route. It then asks the IMeegoApi from ApiUtils to open a
 * matching URL and a longer one, and checks the started intent's page params or that nothing
 * started. The second registers an SDK handler for GET_SETTINGS and waits on a latch for
 * MeegoCallMainProcWrapper.getSettings to answer through its callback.
 */
package com.ss.android.lark.meego

import android.app.Activity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetSettingsResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.container.api.LKFlutterUtils
import com.ss.android.lark.flutter.dock.page.FlutterDockActivity
import com.ss.android.lark.meego.api.FlutterBizScene
import com.ss.android.lark.meego.api.IMeegoApi
import com.ss.android.lark.meego.wrapper.manis.main.EasterEggStatistics
import com.ss.android.lark.meego.wrapper.manis.main.MeegoCallMainProcWrapper
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Meego links through the service the loader serves, and the Meego process's calls into the main one. */
@RunWith(RobolectricTestRunner::class)
class MeegoJobTest {
    @Test
    fun aMeegoLinkOpensItsRouteInTheFlutterDock() {
        // The rule's pattern escapes the dots and takes \d+ for the story number, so story/42
        // matches and story/42/edit does not.
        AppSettingStore.getInstance().updateSettings(mapOf("lark_flutter_dock_config" to """{"groups":[{"group_name":"meego",
            "biz_key":"package:meego/main.dart","biz_id":"meego","rules":[{"pattern":"https://meego\\.example\\.com/story/\\d+",
            "route_name":"/story_detail"}]}]}"""))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val api = ApiUtils.getApi(IMeegoApi::class.java)

        assertTrue(api.open(FlutterBizScene.MEEGO, activity, "https://meego.example.com/story/42", UrlParams.builder().build()))
        // nextStartedActivity removes the intent it returns, so the assertNull at the end sees
        // only what the second open started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FlutterDockActivity::class.java.name, intent.component!!.className)
        // The page params travel as a parcelable extra: the route comes from the rule, the bizId
        // from the group's biz_id, and the opened URL sits under "biz_url".
        val page = intent.getParcelableExtra<FlutterPageParams>(LKFlutterUtils.KEY_PAGE_PARAMS)!!
        assertEquals("/story_detail", page.route)
        assertEquals("meego", page.flutterBiz.bizId)
        assertEquals("https://meego.example.com/story/42", page.params["biz_url"])

        // The pattern must match the whole URL.
        assertFalse(api.open(FlutterBizScene.MEEGO, activity, "https://meego.example.com/story/42/edit", UrlParams.builder().build()))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun settingsAskedFromTheMeegoProcessComeBackThroughItsCallback() {
        Sdk.getInstance().registerHandler(Command.GET_SETTINGS) {
            GetSettingsResponse.Builder().fieldGroups(mapOf("meego_config" to "on")).build().encode()
        }
        // Either callback counts down, so an error also ends the wait; settings then stays null
        // and the last assert fails instead of hanging.
        val done = CountDownLatch(1)
        var settings: String? = null
        MeegoCallMainProcWrapper.getSettings("meego_config", ",", object : EasterEggStatistics {
            override fun onGetSettings(value: String) {
                settings = value
                done.countDown()
            }

            override fun onError() {
                done.countDown()
            }
        })
        // await gives false after five seconds with no callback, which fails the test.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("{\"meego_config\":\"on\"}", settings)
    }
}
