/*
 * Drives the space tab of MainActivity against handlers registered on the SDK for SEND_HTTP and
 * GET_USER_SETTINGS. serve() answers the favourites list, failing it a set number of times through
 * listFails, and the shared-folder list, recording every request. openSpaceTab builds the main
 * activity, switches to the space tab and returns its resumed SpaceHomeFragment. The tests read
 * rows, open documents through started intents, unstar a row, open a row's more panel and pull to
 * refresh after a failed load. stop() removes both handlers and clears the network capabilities,
 * then broadcasts and idles so the reset lands before the next test.
 */
package com.bytedance.ee.bear.list.star

import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.core.BitableDocumentFragment
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.list.homepage.SpaceHomeFragment
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.item
import com.bytedance.ee.bear.more.shownItems
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.settings.v1.GetUserSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetUserSettingsResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The space tab of the main window: the favourites list from the server stand-in; a row opens its
 * document, the row's action takes its star away; a failed load shows the error until a pull
 * loads the list.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Decoded requests are kept so the unstar request's JSON body can be read later; access is
     * synchronized because the handler also writes here.
     */
    private val requests = mutableListOf<SendHttpRequest>()
    /**
     * The number of failures still to give. Each favourites request compares the old value, then
     * decrements it. With 1, the first request sees 1 and fails with code 5000; the second sees 0
     * and gets the documents.
     */
    private var listFails = 0

    init {
        awaitSdkInit()
    }

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
        Sdk.getInstance().unregisterHandler(Command.GET_USER_SETTINGS)
        // back to the network state the other tests start with
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Null capabilities clear the Wi-Fi set by the first test; the broadcast and the looper
        // idle let listeners act on the change before the next test starts.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun serve() {
        // Both list paths are matched exactly, and every other path gets an empty success body.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val request = SendHttpRequest.ADAPTER.decode(bytes)
            synchronized(requests) { requests.add(request) }
            val body = when (Uri.parse(request.url).path) {
                "/space/api/explorer/star/list/" -> if (listFails-- > 0) """{"code":5000,"msg":"busy"}""" else
                    """{"code":0,"data":{"documents":[
                    {"token":"d1","type":22,"name":"Roadmap","owner_name":"Ann","owner_id":"u1"},
                    {"token":"s1","type":3,"name":"Budget","owner_name":"Bo","owner_id":"u2"},
                    {"token":"bascn1","type":8,"name":"Sales","owner_name":"Cy","owner_id":"u3"}]}}"""
                "/space/api/explorer/v2/share/folder/list/" -> """{"code":0,"data":{"documents":[{"token":"f1","name":"Design"}]}}"""
                else -> """{"code":0,"data":{}}"""
            }
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
    }

    /**
     * Waits for the first fragments before clicking the tab, then waits for a resumed space
     * fragment; single() checks that there is exactly one.
     */
    private fun openSpaceTab(): SpaceHomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        activity.onTabItemClicked("space")
        waitUntil { activity.supportFragmentManager.fragments.any { it is SpaceHomeFragment && it.isResumed } }
        return activity.supportFragmentManager.fragments.filterIsInstance<SpaceHomeFragment>().single()
    }

    /** The document host of the page that Android starts for the list's intent. */
    private fun openedDocument(): DocumentFragment {
        // Reads the next started intent, resolves it to its activity class through the package
        // manager, builds that activity with the intent, and expects its only fragment to be a
        // DocumentFragment; each call consumes the intent started since the previous one.
        val intent = shadowOf(app).nextStartedActivity
        val page = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name).asSubclass(FragmentActivity::class.java)
        return Robolectric.buildActivity(page, intent).setup().get().supportFragmentManager.fragments.single() as DocumentFragment
    }

    /**
     * Each row reads as title and subtitle joined by " / ", the form the expected lists use.
     */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        row.findViewById<TextView>(R.id.list_item_title).text.toString() + " / " + row.findViewById<TextView>(R.id.list_item_subtitle).text
    }

    @Test
    fun spaceTabListsTheFavoritesOpensOneAndUnstarsOne() {
        // the device is on Wi-Fi: the documents' network state follows the system's broadcast
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Creates capabilities with the Wi-Fi transport and sets them on the active network; the
        // broadcast announces the change.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // the server answers the settings that the app asks for the user signing in: the bitable core is on
        Sdk.getInstance().registerHandler(Command.GET_USER_SETTINGS) {
            // Returns only the keys the app asked for, so the core switch value is sent only when
            // it is requested.
            val asked = GetUserSettingsRequest.ADAPTER.decode(it).keys
            GetUserSettingsResponse.Builder().settings(mapOf("ccm.bitable.mobile.core_enable" to "true").filterKeys { k -> k in asked })
                .build().encode()
        }
        // The settings handler is registered before signing in, so a settings request made during
        // sign-in finds it.
        signIn("1", "t1", "session-1")
        serve()
        val home = openSpaceTab()
        val list = home.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        // Three children are Roadmap, Budget and Sales, and the fragment's listCount must agree.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Roadmap / Owner: Ann", "Budget / Owner: Bo", "Sales / Owner: Cy"), rows(list))
        assertEquals(3, home.listCount)

        // a doc opens in the default document host; a base, with the server's setting of the bitable core on, in the bitable one
        waitUntil { BitableCoreSwitch.isEnabled() }
        list.getChildAt(0).performClick()
        val doc = openedDocument()
        assertEquals(DefaultDocumentFragment::class.java, doc.javaClass)
        // Each opened host's view model holds the URL built from its row's token.
        assertEquals("https://localhost/docx/d1", doc.getViewModel().bearUrl!!.url)
        list.getChildAt(2).performClick()
        val base = openedDocument()
        assertEquals(BitableDocumentFragment::class.java, base.javaClass)
        assertEquals("https://localhost/bitable/bascn1", base.getViewModel().bearUrl!!.url)

        // Row 1 is Budget; its action icon unstars it, the list drops to two rows, and the single
        // remove request carries token s1.
        list.getChildAt(1).findViewById<ImageView>(R.id.list_item_action).performClick()
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Roadmap / Owner: Ann", "Sales / Owner: Cy"), rows(list))
        val remove = synchronized(requests) { requests.single { Uri.parse(it.url).path == "/space/api/explorer/star/remove/" } }
        assertEquals("s1", JSONObject(remove.json_body!!).getString("token"))

        // the shared-folder banner above the list: its folders, and "More" opens the shared folders
        val banner = home.requireView().findViewById<ViewGroup>(R.id.space_home_banner)
        // The banner fills in asynchronously from the shared-folder answer; texts() walks its
        // TextViews until Design appears.
        waitUntil { texts(banner).contains("Design") }
        // single() requires exactly one view in the banner whose text is More.
        val more = ArrayList<View>().also { banner.findViewsWithText(it, "More", View.FIND_VIEWS_WITH_TEXT) }.single()
        more.performClick()
        assertEquals("com.bytedance.ee.bear.list.share.ShareFolderActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRowsMoreIconOpensItsFileListMenu() {
        serve()
        val home = openSpaceTab()
        val list = home.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { list.childCount == 3 }
        // Budget is a sheet the user can't edit: share and rename off; the file-only items off
        list.getChildAt(1).findViewById<ImageView>(R.id.list_item_more).performClick()
        val manager = home.requireActivity().supportFragmentManager
        manager.executePendingTransactions()
        val panel = manager.findFragmentByTag(MorePanel.TAG) as MorePanel
        assertEquals(listOf("share-off", "file_grid", "move_shortcut", "star", "pin", "subscribe", "typed_grid",
            "leading_list", "open_with-off", "download-off", "third_file-off", "copy_link", "detail", "first_doc", "make_copy",
            "trailing_list", "rename-off"), panel.shownItems())

        // copy_link puts the sheet URL on the clipboard, and after the pending transactions are
        // committed the panel is no longer added.
        panel.item("copy_link").performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("https://localhost/sheet/s1", clip.toString())
        manager.executePendingTransactions()
        assertFalse(panel.isAdded)
    }

    /**
     * Collects the text of every TextView under a view, depth first in child order, ignoring other
     * leaf views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFailedLoadShowsTheErrorUntilAPullLoadsTheList() {
        // One failure, so the first list load gets code 5000 and the next one succeeds.
        listFails = 1
        serve()
        val home = openSpaceTab()
        val state = home.requireView().findViewById<TextView>(R.id.list_state)
        // Waits on both the visibility and the text, so the error state is fully shown before
        // listState is checked.
        waitUntil { state.visibility == View.VISIBLE && state.text.toString() == "Couldn't load. Pull to try again." }
        assertEquals(FavoriteListView.STATE_ERROR, home.listState)

        // a pull on the space home's refresh layout reaches the list
        val refresh = home.requireView().findViewById<View>(R.id.space_home_refresh)
        // Down at y 10, a move to 60, a move to 600 and up at 600, all at x 100: a long downward
        // drag sent straight to the refresh layout's dispatchTouchEvent.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        val list = home.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        // The pull reaches the list's reload: three rows appear, the state view hides, and
        // listState then reads content.
        waitUntil { list.childCount == 3 && state.visibility == View.GONE }
        assertEquals(FavoriteListView.STATE_CONTENT, home.listState)
    }
}
