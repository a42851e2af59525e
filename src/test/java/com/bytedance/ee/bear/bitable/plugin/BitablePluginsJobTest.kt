/*
 * Each test runs against a base opened in a DocActivity after sign-in, with the core_enable
 * setting served as true, so the activity's only fragment is a BitableDocumentFragment. Tests call
 * the page's bridge interface or the web view's chrome and client callbacks, then check views,
 * child fragments and the JavaScript the host evaluates back under the given callback name. The
 * settings handler reads coreEnable on every request, so serveCoreEnable can switch the core
 * mid-test; the handler is removed after each test. openCore and sceneOf reach the info-arch scene
 * that BitableCoreSwitch keeps for a host's UI container.
 */
package com.bytedance.ee.bear.bitable.plugin

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.content.pm.ActivityInfo
import androidx.appcompat.widget.SwitchCompat
import android.widget.RadioButton
import com.bytedance.ee.bear.TableSimpleInfo
import com.bytedance.ee.bear.bitable.cardview.CardViewSettingFragment
import com.bytedance.ee.bear.bitable.pro.BitableSecretPermFragment
import com.bytedance.ee.bear.document.bitable.BitableProInfo
import com.bytedance.ee.bear.document.bitable.BitableProLauncher
import com.bytedance.ee.bear.onboarding.export.OnBoardingService
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.settings.v1.GetUserSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetUserSettingsResponse
import com.bytedance.lark.pb.settings.v1.PushUserSettingsUpdated
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import org.koin.java.KoinJavaComponent
import java.time.Duration
import com.bytedance.ee.bear.bitable.core.BitableDocumentFragment
import com.bytedance.ee.bear.bitable.websubpage.SubPageFragment
import com.bytedance.ee.bear.bitable.websubpage.holder.HostWebViewHolder
import com.bytedance.ee.bear.document.DocActivity
import com.bytedance.ee.bear.document.DocumentFragment
import com.ss.android.lark.jxlh.R
import android.view.MotionEvent
import android.view.View
import com.bytedance.ee.bear.more.item
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.infoarch.toolbar.BitableToolbarContainer
import com.bytedance.ee.bear.bitable.uikit.simpleitem.MenuItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bitable plugins of the document host, driven by the page's bridge calls and prompts. */
@RunWith(RobolectricTestRunner::class)
class BitablePluginsJobTest {
    /**
     * Opened in init, so each test gets a fresh host on the base bascn789.
     */
    private val fragment: DocumentFragment
    /**
     * Written by the test thread and read inside the settings handler, which may answer on another
     * thread.
     */
    @Volatile private var coreEnable = "true"

    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
        // the server's setting turns the bitable core on: bases open in its document host
        signIn("1", "t1", "session-1")
        // Answers only the keys the request asks for. filterKeys drops the core setting whenever
        // the app asks for other settings.
        Sdk.getInstance().registerHandler(Command.GET_USER_SETTINGS) {
            val asked = GetUserSettingsRequest.ADAPTER.decode(it).keys
            GetUserSettingsResponse.Builder().settings(mapOf("ccm.bitable.mobile.core_enable" to coreEnable).filterKeys { k -> k in asked })
                .build().encode()
        }
        // The switch is turned on before the page opens, so open finds the bitable host.
        serveCoreEnable("true")
        fragment = open("https://docs.example.com/base/bascn789")
    }

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.GET_USER_SETTINGS)
    }

    /** The server's setting of the bitable core changes to value: it tells the app, which fetches the settings it asks for. */
    private fun serveCoreEnable(value: String) {
        coreEnable = value
        // The push makes the app fetch its settings again through the handler above. awaitThat
        // then waits until BitableCoreSwitch reflects the new value, which is true only for "true"
        // in any case.
        Sdk.getInstance().push(Command.PUSH_USER_SETTINGS_UPDATED, PushUserSettingsUpdated.Builder().user_id(1L).build().encode())
        awaitThat { BitableCoreSwitch.isEnabled() == value.toBoolean() }
    }

    /** The document page on the address, as the lists open it; its document host. */
    private fun open(url: String) = Robolectric.buildActivity(DocActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        .supportFragmentManager.fragments.single() as BitableDocumentFragment

    /**
     * The callback is the script function the host calls with its answer. A null callback means
     * none is expected.
     */
    private fun page(name: String, params: String, callback: String? = null, host: DocumentFragment = fragment) {
        val bridge = shadowOf(host.getWebView()).getJavascriptInterface(DocumentFragment.BRIDGE_NAME) as DocumentFragment.PageBridge
        bridge.invoke(name, params, callback)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun baseMorePanelShowsByItsTitleBarMenuAndAnswersTheClickedItem() {
        // The BASE_MORE menu item is set first. The baseMore call then shows its popup from that
        // menu.
        page("biz.navigation.setMenu", """{"items":[{"id":"BASE_MORE","text":"More"}]}""")
        page("biz.bitable.baseMore", """{"hidden":false,"normalPart":[{"id":"a","name":"Owner","enable":true}],""" +
            """"undoRedo":[{"id":"UNDO","name":"Undo","enable":false},{"id":"REDO","name":"Redo","enable":true}]}""", "onMore")

        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        // Three rows: the normal part's Owner, then Undo and Redo. Undo was sent with enable
        // false.
        val rows = (popup.contentView as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(3, rows.childCount)
        assertTrue(rows.getChildAt(0).isSelected)
        assertFalse(rows.getChildAt(1).isEnabled)
        rows.getChildAt(2).performClick()
        // The click answers the page with only the item's id under the given callback, and then
        // dismisses the popup.
        assertEquals("onMore({\"id\":\"REDO\"})", shadowOf(fragment.getWebView()).lastEvaluatedJavascript)
        assertFalse(popup.isShowing)
    }

    @Test
    fun linkedDocxOpensOverTheTableWithoutItsTitleBarAndCloses() {
        page("biz.bitable.showLinkedDocx", """{"token":"doxcn42"}""")
        val plugin = fragment.findPlugin(BitableSubFragmentPlugin::class.java)!!
        // showLinkedDocx puts a document fragment for the token into the plugin. Its URL carries
        // the path and the from value checked next.
        val docx = plugin.curFragment!!
        assertEquals("/docx/doxcn42", docx.getViewModel().bearUrl!!.path)
        assertEquals("base_instruction_docx", docx.getViewModel().bearUrl!!.from)
        // Idles before checking the title bar, so the hiding the docx fragment posts has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(docx.requireView().findViewById<android.view.View>(R.id.document_title_bar).isShown)

        page("biz.bitable.hideLinkedDocx", "{}")
        assertNull(plugin.curFragment)
        // Hiding clears the plugin's fragment and removes it from its manager.
        assertFalse(docx.isAdded)
    }

    @Test
    fun pagePromptOpensAFullScreenSubPage() {
        val web = fragment.getWebView()!!
        // The holder serves the host's web view, which the sub page needs when it creates its
        // window.
        assertSame(web, HostWebViewHolder.getWebView())
        val chrome = shadowOf(web).webChromeClient
        val info = """{"pageStyle":{"pageType":"page","title":"Form"}}"""
        // The prompt with this marker message and the page style as its value returns true,
        // meaning it was handled and the style is kept for the next window.
        assertTrue(chrome.onJsPrompt(web, null, "__baseOpenWebSubpage__", info, null))

        val transport = web.WebViewTransport()
        // As WebView does for onCreateWindow, the message carries a WebViewTransport. The chrome
        // client puts the new web view into it and shows the sub page built from the kept style.
        val message = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
        assertTrue(chrome.onCreateWindow(web, false, true, message))
        assertNotNull(transport.webView)
        val subPage = fragment.childFragmentManager.fragments.filterIsInstance<SubPageFragment>().single()
        assertEquals("Form", subPage.requireView().findViewById<TextView>(R.id.sub_page_title).text.toString())
        assertSame(transport.webView, (subPage.requireView().findViewById<ViewGroup>(R.id.sub_page_web_container)).getChildAt(0) as WebView)
        // one prompt opens one window
        assertFalse(chrome.onCreateWindow(web, false, true, Message.obtain()))
    }

    @Test
    fun workbenchGuideShowsOnceByTheMoreMenuWhenTheServerAsks() {
        val asked = ArrayList<String>()
        // Records each HTTP request's URL and answers that onboarding is needed.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            asked += SendHttpRequest.ADAPTER.decode(it).url!!
            SendHttpResponse.Builder().http_status_code(200).json_body("""{"code":0,"data":{"need_onboarding":true}}""").build().encode()
        }
        // the guide is offered only while the core is off: the server's setting turns it off after the page opened
        serveCoreEnable("false")
        page("biz.navigation.setMenu", """{"items":[{"id":"MORE_OPERATE","text":"More"}]}""")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Up to 100 rounds: each advances the main looper's clock by 100 ms and sleeps 20 ms so
        // the SDK can answer. The loop stops once the guide popup shows.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (app.latestPopupWindow?.isShowing == true) break
            Thread.sleep(20)
        }
        // single() also fails unless exactly one onboarding request was sent for this base.
        assertTrue(asked.single(), asked.single().contains("workbench/onboarding/?token=bascn789"))
        assertEquals("Add this base to your workbench from More", (app.latestPopupWindow.contentView as TextView).text.toString())
        // The guide is recorded as shown, so it is expected not to show again.
        val manager = KoinJavaComponent.get(OnBoardingService::class.java).manager!!
        assertTrue(manager.isGuideShown("bitable_file_add_to_workbench_guide"))
    }

    @Test
    fun proPageFollowsThePagesUpgradeAndAsksItToUpgrade() {
        val launcher = fragment.findPlugin(BitableProLauncher::class.java)!!
        // Opening the pro page first asks the page for its upgrade status. The answer is then fed
        // by hand to that evaluation's callback.
        launcher.showBitableProFragment("bascn789", "u1", false, BitableProInfo(false, true), arrayListOf(TableSimpleInfo("t1", "Orders")))
        val web = shadowOf(fragment.getWebView())
        assertEquals("window.lark.biz.bitable.getProUpdateStatus({})", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("""{"status":"updating"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val pro = fragment.childFragmentManager.fragments.filterIsInstance<BitableSecretPermFragment>().single().requireView()
        assertEquals("updating", pro.findViewById<TextView>(R.id.bitable_pro_status).text.toString())
        // The host is held in portrait while the pro page shows.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fragment.requireActivity().requestedOrientation)

        // Two page calls finish the upgrade: after both, the switch is checked and the status
        // reads updated.
        page("biz.bitable.upgradeBaseCompleted", """{"code":0}""")
        page("biz.bitable.sscUpgradeNotify", """{"success":true}""")
        val switch = pro.findViewById<SwitchCompat>(R.id.bitable_pro_switch)
        assertTrue(switch.isChecked)
        assertEquals("updated", pro.findViewById<TextView>(R.id.bitable_pro_status).text.toString())

        // Clicking the checked switch unchecks it and asks the page to upgrade with checked false.
        switch.performClick()
        val upgrade = web.lastEvaluatedJavascript
        assertTrue(upgrade, upgrade.startsWith("window.lark.biz.bitable.upgradeBase(") && upgrade.contains("\"checked\":false"))
    }

    @Test
    fun theMorePanelsAdvancedPermissionsOpenTheProPage() {
        page("biz.navigation.setMenu", """{"items":[{"id":"MORE","text":"More"}]}""")
        // The title bar's menu view carries the item id as its tag. executePendingTransactions
        // makes the more panel's fragment findable right after the click.
        fragment.requireView().findViewWithTag<View>("MORE").performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val panel = fragment.childFragmentManager.findFragmentByTag(MorePanel.TAG) as MorePanel
        assertTrue(panel.shownItems().contains("BitableProMoreItem"))
        panel.item("BitableProMoreItem").performClick()
        // Exactly one pro page is expected, so the click must not add a second one.
        assertEquals(1, fragment.childFragmentManager.fragments.filterIsInstance<BitableSecretPermFragment>().size)
    }

    @Test
    fun layoutPanelSendsTheLayoutPickedBackToThePage() {
        // Layout type 0 in the payload is expected to check the table option and to lock the host
        // in portrait.
        page("biz.bitable.panel", """{"action":"showLayoutPanel","tableId":"t1","viewId":"v1","viewEditable":true,""" +
            """"payload":{"gridViewLayoutType":0}}""", "onPanel")
        val panel = fragment.childFragmentManager.findFragmentByTag("cardFragmentlayout") as CardViewSettingFragment
        assertTrue(panel.requireView().findViewById<RadioButton>(R.id.card_view_layout_table).isChecked)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fragment.requireActivity().requestedOrientation)

        // Picking the card option pushes setLayout under the callback. The layout type is matched
        // with escaped quotes, as it sits inside a JSON string in the pushed argument.
        panel.requireView().findViewById<RadioButton>(R.id.card_view_layout_card).performClick()
        val pushed = shadowOf(fragment.getWebView()).lastEvaluatedJavascript
        assertTrue(pushed, pushed.startsWith("onPanel(") && pushed.contains(""""action":"setLayout"""") &&
            pushed.contains("""\"gridViewLayoutType\":1"""))

        // Closing removes the layout fragment and releases the orientation back to unspecified.
        page("biz.bitable.panel", """{"action":"closeLayoutPanel"}""")
        assertNull(fragment.childFragmentManager.findFragmentByTag("cardFragmentlayout"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, fragment.requireActivity().requestedOrientation)
    }

    /** A bitable host of another type than base: its plugin binds the core's scene. */
    private fun openCore(token: String) = open("https://docs.example.com/bitable/$token")

    /**
     * The !! fails if no core scene is bound to the host's UI container.
     */
    private fun sceneOf(host: DocumentFragment) = BitableCoreSwitch[host.getUIContainer()]!!.getInfoArchManager().viewHolder

    @Test
    fun infoArchContainersOfThePageFillTheSceneAndTheDrawerOpensFromTheTitleBar() {
        val host = openCore("bascn321")
        val scene = sceneOf(host)
        assertEquals(2, scene.viewContainer.childCount) // tabs and the loading skeleton
        page("biz.bitable.setHeaderContainer", """{"mainTitle":"Sales","subTitle":"Deals"}""", host = host)
        // The header data removes the loading skeleton, leaving only the tabs.
        assertEquals(1, scene.viewContainer.childCount)
        assertEquals("Sales", scene.headerContainer.findViewById<TextView>(R.id.main_title).text.toString())

        page("biz.bitable.setViewContainer", """{"items":[{"id":"v1","leftText":"Grid","isSelected":true},""" +
            """{"id":"v2","leftText":"Form","clickAction":"switchView"}]}""", "onView", host)
        // The tab row is the first child of the view container's first child. Tab 1 is Form.
        val tabs = (scene.viewContainer.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("Form", (tabs.getChildAt(1) as TextView).text.toString())
        // The tap sends the tapped view's id under the page's onView callback.
        tabs.getChildAt(1).performClick()
        val web = shadowOf(host.getWebView())
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.startsWith("onView(") && web.lastEvaluatedJavascript.contains(""""id":"v2""""))
        // View type 3 of a table block is expected to hide the toolbar.
        page("biz.bitable.updateScene", """{"blockType":"BITABLE_TABLE","viewType":"3"}""", host = host)
        assertEquals(View.GONE, scene.toolbarContainer.visibility)

        page("biz.bitable.setBlockCatalogContainer", """{"items":[{"id":"t1","leftText":"Orders","isSelected":true}]}""", "onCatalog", host)
        // The drawer menu opens the drawer and asks the page for the catalog's data under the
        // onCatalog callback.
        host.getUIContainer().getTitleBar()!!.findMenuView("base_drawer")!!.performClick()
        assertEquals(View.VISIBLE, scene.drawer.visibility)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.startsWith("onCatalog(") && web.lastEvaluatedJavascript.contains("getDataAction"))
        // closePanel true from the page closes the drawer.
        page("biz.bitable.setBlockCatalogContainer", """{"closePanel":true}""", host = host)
        assertEquals(View.GONE, scene.drawer.visibility)
    }

    @Test
    fun baseDocumentShowsItsToolbarInTheTitleContentAndSendsItsClicks() {
        // On the base host opened in init, the toolbar is placed in the title content while the
        // header container there stays gone.
        page("biz.bitable.setToolbarContainer", """{"items":[{"id":"filter","text":"Filter","clickAction":"openFilter"}]}""", "onToolbar")
        val content = fragment.requireView().findViewById<ViewGroup>(R.id.titleContentLayout)
        assertEquals(View.GONE, content.findViewById<View>(R.id.bitable_header_container).visibility)
        val item = content.findViewById<BitableToolbarContainer>(R.id.bitable_toolbar_container).let { (it.getChildAt(0) as ViewGroup).getChildAt(0) as MenuItemView }
        assertEquals("Filter", item.findViewById<TextView>(R.id.menu_text).text.toString())
        item.performClick()
        // A click answers the page with the item's action and id under the given callback.
        assertEquals("onToolbar({\"action\":\"openFilter\",\"id\":\"filter\"})", shadowOf(fragment.getWebView()).lastEvaluatedJavascript)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheFailureAndItsToolbarStaysDisabled() {
        val host = openCore("bascn654")
        val web = host.getWebView()!!
        // Null request and error are enough to make the client show the failure's status view.
        shadowOf(web).webViewClient.onReceivedError(web, null, null)
        val scene = sceneOf(host)
        assertEquals(View.VISIBLE, scene.statusView.visibility)

        page("biz.bitable.setToolbarContainer", """{"items":[{"id":"add","text":"Add record","clickAction":"add"}]}""", host = host)
        // Toolbar items that arrive after the failure are expected to be disabled.
        assertFalse(((scene.toolbarContainer.getChildAt(0) as ViewGroup).getChildAt(0)).isEnabled)
    }

    @Test
    fun aSwipeUpOnAGridCollapsesTheHeaderAndShowsTheSubtitleBar() {
        // the header follows the app bar only with the core off, when the page opens bases in the default host: built here
        serveCoreEnable("false")
        val host = BitableDocumentFragment().apply { arguments = bundleOf(DocumentFragment.ARG_URL to "https://docs.example.com/bitable/bascn987") }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The host is built by hand, so the core scene is taken from BitableCoreSwitch for its UI
        // container.
        val manager = BitableCoreSwitch[host.getUIContainer()]!!.getInfoArchManager()
        page("biz.bitable.setHeaderContainer", """{"mainTitle":"Sales","subTitle":"Deals"}""", host = host)
        page("biz.bitable.updateScene", """{"blockType":"BITABLE_TABLE","viewType":"2"}""", host = host)
        val content = manager.viewHolder.contentContainer
        // Each gesture drags upwards 200 pixels at x 100, from y 400 through 300 to 200, all with
        // time 0. The looper is then advanced 100 ms so the scroll's effects settle.
        fun swipeUp() {
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 200f)) {
                content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        swipeUp() // a kanban doesn't scroll nested
        assertFalse(manager.drawerState.isHeaderCollapsed)

        // View type 1 is a grid. The same swipe is then expected to collapse the header and show
        // the subtitle bar.
        page("biz.bitable.updateScene", """{"blockType":"BITABLE_TABLE","viewType":"1"}""", host = host)
        swipeUp()
        assertTrue(manager.drawerState.isHeaderCollapsed)
        assertEquals(View.VISIBLE, manager.viewHolder.subTitleBar.visibility)
    }
}
