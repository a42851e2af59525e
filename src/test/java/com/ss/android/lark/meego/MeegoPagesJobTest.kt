/*
 * Robolectric tests cover Meego's pages and its project app link. Two tests take the
 * "/client/project" handler from the service loader and pass it app links whose origin_url carries
 * an encoded target. The handler declines while the user's "lark.meego.applink.enable" gate is
 * off; once the gate is on, it opens a rule match in the flutter dock and any other URL in the web
 * container. Two tests sign in while an SDK SEND_HTTP handler serves a denying permission rule.
 * They then open the Meego page through CrossToMeegoProcessActivity and check that a share to
 * another app is refused with a toast. The last two build the tips page and the Meego page
 * straight from intents and check their text, link and reminder dialog.
 */
package com.ss.android.lark.meego

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper
import com.ss.android.lark.audit.userscope.auth.AuthDataService
import com.ss.android.lark.flutter.dock.page.CrossToMeegoProcessActivity
import org.robolectric.shadows.ShadowToast
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.container.api.LKFlutterUtils
import com.ss.android.lark.flutter.dock.page.FlutterDockActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.meego.wrapper.compatibility.Compatibility
import com.ss.android.lark.meego.wrapper.page.MeegoAbilityTipsPage
import com.ss.android.lark.meego.wrapper.page.MeegoActivity
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Meego's project app link, as the service loader gives its handler, and its tips page and Meego page from the manifest;
 * the way into the Meego process keeps content in the app while the admin denies copying, and opens the Meego page
 * under the admin's allow list.
 */
@RunWith(RobolectricTestRunner::class)
class MeegoPagesJobTest {
    /**
     * Each test reads the started activities from this application's shadow, and every read
     * removes the intent it returns.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The settings stay for the next test: the admin's allow list goes. */
    @After
    fun dropAllowList() = AppSettingStore.getInstance().updateSettings(mapOf("scs_compliance_settings" to "{}"))

    @Test
    fun aProjectLinkOpensItsMeegoPageOrTheWebOnlyWhileItsGateIsOn() {
        // The gate update and the gate cache below are keyed by this same user id.
        signIn("1323", "t1323", "session-1323")
        AppSettingStore.getInstance().updateSettings(mapOf("lark_flutter_dock_config" to """{"groups":[{"group_name":"meego",
            "biz_key":"package:meego/main.dart","biz_id":"meego","rules":[{"pattern":"https://meego\\.example\\.com/story/\\d+",
            "route_name":"/story_detail"}]}]}"""))
        // loadAll gives every extension, and single throws unless exactly one handler is
        // registered for "/client/project".
        val handler = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
            .flatMap { it.getHandlers(app).entries }.single { it.key == "/client/project" }.value
        // Encoding keeps the target's own query characters from splitting the app link's query.
        fun link(url: String) = AppLink("https://applink.example/client/project?origin_url=" + URLEncoder.encode(url, "UTF-8"))

        // With the gate still off, the handler declines even a link its rule matches.
        assertFalse(handler.handle(app, link("https://meego.example.com/story/7")))
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.meego.applink.enable" to true), "1323")
        // Polling the runtime cache until it holds the gate makes sure the handler's next check
        // sees it on.
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1323", "_normal_fg").contains("lark.meego.applink.enable") }

        assertTrue(handler.handle(app, link("https://meego.example.com/story/7")))
        // This read removes the dock intent, so the read at 443 gets only the web link's intent.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(FlutterDockActivity::class.java.name, page.component!!.className)
        assertEquals("/story_detail", page.getParcelableExtra<FlutterPageParams>(LKFlutterUtils.KEY_PAGE_PARAMS)!!.route)
        // A link that no Meego rule matches opens on the web.
        assertTrue(handler.handle(app, link("https://example.com/wiki")))
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebContainerActivity::class.java.name, web.component!!.className)
        // The web container gets the decoded origin URL as its "url" extra.
        assertEquals("https://example.com/wiki", web.getStringExtra("url"))
    }

    @Test
    fun aProjectLinkOpensItsUrlAsTheLinkCarriesIt() {
        signIn("1325", "t1325", "session-1325")
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.meego.applink.enable" to true), "1325")
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1325", "_normal_fg").contains("lark.meego.applink.enable") }
        val handler = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
            .flatMap { it.getHandlers(app).entries }.single { it.key == "/client/project" }.value
        val url = "https://example.com/wiki?q=a+b%2Bc"
        // Encoding turns "a+b%2Bc" into "a%2Bb%252Bc". The next assert passes only if the handler
        // gives back the original string: decoding once more would turn %2B into + and change it.
        assertTrue(handler.handle(app, AppLink("https://applink.example/client/project?origin_url=" + URLEncoder.encode(url, "UTF-8"))))
        assertEquals(url, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    /** Signs the user in under the admin's rule for the user's tenant: copying out (permission type 21) denied. */
    private fun signInWhileTheAdminDeniesCopying(id: String) {
        // Set only when a request to the pull path is served, so the wait below proves the rules
        // were fetched.
        var pulled = false
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            // Every other HTTP request gets an empty JSON object. The pull gets the one rule that
            // the doc comment describes.
            val json = if (!SendHttpRequest.ADAPTER.decode(it).url!!.endsWith(AuthDataService.PULL_PATH)) "{}"
            else """{"version":"1","permission_data":{"operate_permission_data":[{"perm_type":21,"object":{"entity_type":1},"result":1}]}}""".also { pulled = true }
            SendHttpResponse.Builder().http_status_code(200).json_body(json).build().encode()
        }
        signIn(id, "t$id", "session-$id")
        // until the user's rules are in, nothing is protected; the first look asks the server for them
        assertFalse(ActionModeHelper.isProtectionEnabled())
        // Waiting for the pull first means the protection poll runs on fetched rules.
        waitUntil { pulled }
        awaitThat { ActionModeHelper.isProtectionEnabled() }
    }

    /** Opens the way into the Meego process, which opens the Meego page; gives the way's page. */
    private fun openMeegoPage(): CrossToMeegoProcessActivity {
        // Robolectric only records the launch intent, so the next line builds the activity from
        // it.
        CrossToMeegoProcessActivity.launch(app, "open_page", FlutterPageParams(FlutterBiz.meego, "/story_detail", hashMapOf()), MeegoActivity::class.java)
        val page = Robolectric.buildActivity(CrossToMeegoProcessActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Setting up the way's page starts MeegoActivity, which shows as the next started intent.
        assertEquals(MeegoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        return page
    }

    @Test
    fun whileTheAdminDeniesCopyingTheMeegoPageSharesNothingToOtherApps() {
        signInWhileTheAdminDeniesCopying("1324")

        // the way into the Meego process opens its page, then a share from it to another app is refused
        val page = openMeegoPage()
        // The share is started from the way's page; the refusal shows as no started intent plus
        // the toast.
        page.startActivity(Intent(Intent.ACTION_SEND).setPackage("com.example.notes").putExtra(Intent.EXTRA_TEXT, "Story 7"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Content can't be pasted into other apps", ShadowToast.getTextOfLatestToast())
        // Removing the handler keeps the denying rule from reaching later tests.
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    @Test
    fun underTheAdminsAllowListTheMeegoPageOpensAndOtherAppsAreStillRefused() {
        signInWhileTheAdminDeniesCopying("1325")
        // The list names only com.example.sketch, so the share to com.example.chat below is still
        // refused, while openMeegoPage checks that the page itself opens.
        AppSettingStore.getInstance().updateSettings(mapOf("scs_compliance_settings" to """{"clipboard_allowed_apps":["com.example.sketch"]}"""))

        val page = openMeegoPage()
        page.startActivity(Intent(Intent.ACTION_SEND).setPackage("com.example.chat").putExtra(Intent.EXTRA_TEXT, "Story 7"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Content can't be pasted into other apps", ShadowToast.getTextOfLatestToast())
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    @Test
    fun theUpgradeTipNamesTheAppAndItsLinkOpensThePageOnTheWeb() {
        // The tips page gets the story URL and the FORCE_UPGRADE compatibility.
        val intent = Intent(app, MeegoAbilityTipsPage::class.java).putExtra("url", "https://meego.example.com/story/7")
            .putExtra("compatibility", Compatibility.FORCE_UPGRADE)
        val page = Robolectric.buildActivity(MeegoAbilityTipsPage::class.java, intent).setup().get()
        val text = page.findViewById<TextView>(R.id.meego_text).text.toString()
        // The text is the assert's message, so a failure shows it; no "{" may be left in it.
        assertTrue(text, text.startsWith("Update ") && !text.contains("{"))

        val link = page.findViewById<View>(R.id.meego_link)
        assertEquals(View.VISIBLE, link.visibility)
        // The click starts an intent carrying the story URL and finishes the tips page.
        link.performClick()
        assertEquals("https://meego.example.com/story/7", shadowOf(page).nextStartedActivity.getStringExtra("url"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPageAskedToRemindShowsTheUpgradeNoticeAtMostOncePerLimit() {
        // The reminder's content and its frequency_limit of 600 come from this setting; the dialog
        // must show the en_us content.
        AppSettingStore.getInstance().updateSettings(mapOf("meego_ability_config" to
            """{"compatibility":{"frequency_limit":600,"content":{"en_us":"Please update"}}}"""))
        fun open(): MeegoActivity {
            val page = FlutterPageParams(FlutterBiz.meego, "/story_detail", hashMapOf("MEEGO_COMPATIBILITY_PARAM" to "REMIND_UPGRADE"))
            val intent = Intent(app, MeegoActivity::class.java).putExtra(LKFlutterUtils.KEY_PAGE_PARAMS, page)
            return Robolectric.buildActivity(MeegoActivity::class.java, intent).setup().get()
        }
        // Walks the view tree depth first and collects the text of every TextView.
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val first = open()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please update"))
        // The flutter page does not get the reminder's own param.
        assertFalse(first.params!!.params.containsKey("MEEGO_COMPATIBILITY_PARAM"))

        // Reset clears the latest dialog, so a null after the second open shows that no notice
        // appeared again within the limit.
        ShadowDialog.reset()
        open()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
