/*
 * Drives the wiki module's home space repository and wiki service end to end under Robolectric.
 * Every HTTP call the SDK makes is answered by a handler installed in the constructor, which also
 * records each URL. Tests switch connectivity through network(), which rewrites the shadow
 * connectivity manager and broadcasts the change so the module sees the new state before the next
 * call. The canned bodies let the repository page from a first page (s1 and s2, more to come,
 * label L1) to a last one (s3, nothing more), and the URL log shows which query parameters each
 * request carried.
 */
package com.bytedance.ee.bear.wikiv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.contract.route.parcelable.DriveMoreItemFactory
import com.bytedance.ee.bear.contract.route.parcelable.SpaceListProvider
import com.bytedance.ee.bear.wikiv2.icon.WikiLeafIconBinder
import com.bytedance.ee.bear.wikiv2.viewcache.WikiViewPreloader
import com.bytedance.ee.bear.wikiv2.wikitreev2.WikiTreeEvent
import com.bytedance.ee.bear.wikiv2.wikitreev2.WikiTreeHelper
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiNodeTypes
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemLeafView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** The wiki as the start binds it: the home's spaces page by page, tree nodes, tree events, leaf icons. */
@RunWith(RobolectricTestRunner::class)
class WikiJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every requested URL in arrival order, for all requests made by one test instance; tests
     * index it, so urls[1] is the second request, or read its last entry.
     */
    private val urls = ArrayList<String>()

    /**
     * JUnit builds a fresh instance per test, so this runs before each test; the SDK must be
     * initialised before a handler can be registered on it.
     */
    init {
        awaitSdkInit()
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            urls.add(url)
            // The body is picked from the URL. A space list request carrying last_label=L1 gets
            // the last page; any other space list request gets the first page; everything else
            // gets one tree node, obj_type 22, titled Plan. The L1 branch must come first, because
            // a second-page URL also contains /space/list/.
            val body = when {
                "/space/list/" in url && "last_label=L1" in url -> """{"code":0,"data":{"spaces":[{"space_id":"s3"}],"has_more":false,"last_label":""}}"""
                "/space/list/" in url -> """{"code":0,"data":{"spaces":[{"space_id":"s1","space_name":"Team"},{"space_id":"s2"}],"has_more":true,"last_label":"L1"}}"""
                else -> """{"code":0,"data":{"nodes":[{"space_id":"s1","wiki_token":"wik2","obj_token":"dox2","obj_type":22,"title":"Plan"}]}}"""
            }
            // Every request gets status 200 whatever its body, so only success answers reach the
            // code under test.
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
    }

    /**
     * Makes the active network connected Wi-Fi or removes it, then lets the module notice the
     * change.
     */
    private fun network(connected: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connected) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // The Wi-Fi capabilities are attached to the active network, so checks of its
            // transport type see Wi-Fi.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        } else {
            // A null active network is the offline state.
            shadowOf(manager).setActiveNetworkInfo(null)
        }
        // the documents' network state follows the system's broadcasts to this application
        NetworkStateRouter.setContext(app)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling the main looper delivers the broadcast before this returns, so the caller's next
        // line already sees the new state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeSpacesArePagedFromTheServerAndKeptForOffline() {
        network(true)
        // The provider bound in Koin is cast to the concrete repository so its paging state can be
        // read; the cast throws if another implementation is bound.
        val spaces = KoinJavaComponent.get(SpaceListProvider::class.java) as HomeSpaceRepository
        assertEquals(listOf("s1", "s2"), spaces.refresh(-1).blockingFirst().map { it.space_id })
        assertTrue(spaces.hasMore())
        // loadMore emits only the new page, while spaces accumulates every page loaded so far.
        assertEquals(listOf("s3"), spaces.loadMore(-1).blockingFirst().map { it.space_id })
        assertEquals(listOf("s1", "s2", "s3"), spaces.spaces.map { it.space_id })
        assertFalse(spaces.hasMore())
        // The second recorded request is the loadMore call, which must carry the label that the
        // first page returned.
        assertTrue(urls[1], "last_label=L1" in urls[1])

        // offline, a list that has spaces keeps them; a new one reads the first page kept
        network(false)
        assertTrue(spaces.refresh(-1).blockingFirst().isEmpty())
        var fresh = HomeSpaceRepository()
        // the page is kept in the background
        for (i in 0 until 50) {
            fresh = HomeSpaceRepository()
            if (fresh.refresh(-1).blockingFirst().isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(listOf("s1", "s2"), fresh.refresh(-1).blockingFirst().map { it.space_id })
        // isFromCache tells that this list came from the kept page, not from the server.
        assertTrue(fresh.isFromCache)
        // Leaves the environment online for whatever runs next.
        network(true)
    }

    @Test
    fun anOfflineRefreshKeepsTheNextPageToLoad() {
        network(true)
        val spaces = HomeSpaceRepository()
        spaces.refresh(-1).blockingFirst()
        network(false)
        // An offline refresh emits an empty list without losing the label L1 that the first online
        // page set.
        assertTrue(spaces.refresh(-1).blockingFirst().isEmpty())
        network(true)
        // back online, the next page follows the spaces still shown
        assertEquals(listOf("s3"), spaces.loadMore(-1).blockingFirst().map { it.space_id })
        assertEquals(listOf("s1", "s2", "s3"), spaces.spaces.map { it.space_id })
    }

    @Test
    fun treeNodesEventsAndIconsGoThroughTheWikiService() {
        network(true)
        // The same Koin lookup, by the DriveMoreItemFactory type, resolves to the wiki service
        // implementation.
        val wiki = KoinJavaComponent.get(DriveMoreItemFactory::class.java)
        assertTrue(wiki is WikiServiceImpl)
        // The canned node answer makes the first emitted node carry obj token dox2 and title Plan.
        val node = wiki.pullTreeNodes("", "wik1", 2, null, "").blockingFirst()
        assertEquals("dox2", node.objToken)
        assertEquals("Plan", node.title)
        // an empty space id is not sent, and the wiki token is cleared before the pull
        assertFalse(urls.last(), "space_id" in urls.last() || "wiki_token" in urls.last())

        val events = ArrayList<Any>()
        // Every event posted on the tree helper's bus is collected, whatever its type.
        WikiTreeHelper.instance.eventBus().register { events.add(it) }
        // A null token posts nothing, so exactly one event, carrying wik2, arrives.
        wiki.postTreeEvent(null)
        wiki.postTreeEvent("wik2")
        assertEquals("wik2", (events.single() as WikiTreeEvent).wikiToken)

        val leaf = WikItemLeafView(app)
        // A space node gets the colourful wiki icon, which is checked through the resource id its
        // shadow drawable was created from.
        WikiLeafIconBinder.bindLeafIcon(WikiNode(space_id = "s1", node_type = WikiNodeTypes.SPACE), leaf, useLargeIcon = false)
        assertEquals(R.drawable.ud_icon_wiki_colorful, shadowOf(leaf.getItemIcon().drawable).createdFromResId)
        // With isIconVisible false the icon view is hidden with GONE rather than left empty.
        WikiLeafIconBinder.bindLeafIcon(WikiNode(space_id = "s1"), leaf, isIconVisible = false, useLargeIcon = false)
        assertEquals(View.GONE, leaf.getItemIcon().visibility)
    }

    @Test
    fun aPreparedViewDoesNotKeepTheScreenThatAskedForIt() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        KoinJavaComponent.get(DriveMoreItemFactory::class.java).prepareViewCache(screen)
        // The preloaded wiki fragment layout must have a context other than the activity passed
        // in, so a cached view does not hold on to that activity.
        assertNotSame(screen, WikiViewPreloader.take(R.layout.wiki_fragment)!!.context)
    }
}
