/*
 * Lays out a SidebarTreeView in a 480 by 600 activity, taps its rows, and checks both the listener
 * calls and the sticky root header. It also builds the two cache checkers over a weakly held tree
 * controller and checks how offline stores and the network state decide which nodes count as
 * cached or available. Network changes go through the shadow ConnectivityManager and a
 * connectivity broadcast, and the checkers ask the controller to refresh when their answers
 * change. Both tests idle the main looper after each action, and the checker test polls until its
 * first refresh.
 */
package com.bytedance.ee.bear.wikiv2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineResourceData
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineStorage
import com.bytedance.ee.bear.list.cache.ListCacheDatabase
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarItemDocumentView
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarItemSpaceView
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarItemTitleRootView
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarItemTitleView
import com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view.SidebarTreeView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikNodeType
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.CacheReadyChecker
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.NodeCacheAvailability
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiUIList
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiTreeCtrlView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiTreeView
import com.oubowu.stickyitemdecoration.StickyHeadContainer
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.lang.ref.WeakReference

/**
 * The wiki sidebar's tree and the tree's cache checkers. No first-commit line creates them (the
 * page whose sidebar would hold the tree is not in the code), so they run directly here.
 */
@RunWith(RobolectricTestRunner::class)
class SidebarTreeJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every node sits in space s1 at indent 1; its type chooses which row view the tree uses.
     */
    private fun node(token: String, type: WikNodeType, title: String) =
        WikiNode(wiki_token = token, space_id = "s1", title = title).apply { itemType = type.value; indent = 1 }

    /**
     * A down and an up at the same point, 50 ms apart, form a tap, and idling the looper lets any
     * posted click run before events are read.
     */
    private fun tap(rv: RecyclerView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the views whose text matches, used to find the title TextView and the Untitled
     * placeholder.
     */
    private fun texts(view: View, text: String) = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    /**
     * Measures and lays out at exactly 480 by 600, so child positions are set without a real
     * frame.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 600)
    }

    @Test
    fun sidebarRowsByKindTapsAddAndStickyRoot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tree = SidebarTreeView(activity)
        activity.setContentView(tree, ViewGroup.LayoutParams(480, 600))
        val events = ArrayList<String>()
        tree.setListener(object : WikiTreeView.OnWikiTreeListener {
            override fun onAddNode() { events.add("add") }
            override fun onNodeExpanded(node: WikiNode, expand: Boolean) { events.add("expand ${node.wiki_token} $expand") }
            override fun onSpaceExpanded(node: WikiNode, expand: Boolean) { events.add("space ${node.wiki_token} $expand") }
            override fun onItemClick(node: WikiNode) { events.add("click ${node.wiki_token}") }
        })
        // The five typed rows come first, and the thirty documents added next give the list enough
        // rows to scroll past them.
        val rows = arrayListOf(node("lib", WikNodeType.TITLE_ROOT, "Library"), node("sp", WikNodeType.SPACE, "Team"),
            node("doc", WikNodeType.DOCUMENT, ""), node("pin", WikNodeType.TITLE, "Pinned"),
            node("shared", WikNodeType.TITLE_ROOT, "Shared").apply { origin_wiki_token = "lib" })
        for (i in 0 until 30) rows.add(node("d$i", WikNodeType.DOCUMENT, "Page $i"))
        tree.setWikiUIList(WikiUIList(rows))
        layout(tree)
        val rv = tree.findViewById<RecyclerView>(R.id.recycler_view)
        // Child indexes match list positions because nothing has scrolled yet.
        val lib = rv.getChildAt(0) as SidebarItemTitleRootView
        assertTrue(rv.getChildAt(1) is SidebarItemSpaceView)
        val doc = rv.getChildAt(2) as SidebarItemDocumentView
        // The document row with an empty title shows the Untitled text once.
        assertEquals(1, texts(doc, "Untitled").size)
        assertTrue(rv.getChildAt(3) is SidebarItemTitleView)

        // the end of an addable root takes the add tap; a shortcut root's end is its own tap and
        // toggles it, as the title does; a space row expands
        tap(rv, lib.right - 5f, lib.top + lib.height / 2f)
        val shared = rv.getChildAt(4)
        tap(rv, shared.right - 5f, shared.top + shared.height / 2f)
        (texts(lib, "Library").single() as TextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sp = rv.getChildAt(1) as SidebarItemSpaceView
        // An x of 200 is near the middle of the 480-wide space row, away from its end, and gives
        // the space expansion.
        tap(rv, 200f, sp.top + sp.height / 2f)
        // The order shows lib's end tap, shared's end tap, lib's title click and then the space
        // row.
        assertEquals(listOf("add", "expand shared true", "expand lib true", "space sp true"), events)

        // scrolled past the roots, the sticky container shows the last one
        rv.scrollBy(0, 400)
        layout(tree)
        rv.invalidate()
        rv.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 600, android.graphics.Bitmap.Config.ARGB_8888)))
        val sticky = tree.findViewById<StickyHeadContainer>(R.id.sticky_head_container)
        assertEquals(View.VISIBLE, sticky.visibility)
        val header = sticky.getChildAt(0) as SidebarItemTitleRootView
        assertEquals(1, sticky.childCount)
        assertEquals(1, texts(header, "Shared").size)
    }

    /**
     * connected=false clears the active network, and true sets a connected Wi-Fi one; the
     * broadcast reaches NetworkStateRouter, given the app as its context, once the looper idles.
     */
    private fun network(connected: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        NetworkStateRouter.setContext(app)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cacheCheckersFollowTheNetworkAndTheStoredTokens() {
        network(false)
        // doc1 is stored as an offline resource and box1 in the list cache's CacheStatus table, so
        // they are the stored tokens the checker finds.
        OfflineStorage.getDatabase().insertResource(OfflineResourceData("doc1", "clientVars", "{}", 0, 1, 1))
        ListCacheDatabase.get().database.execSQL("INSERT OR REPLACE INTO CacheStatus VALUES (?, ?)", arrayOf<Any>("box1", 2))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var refreshes = 0
        // the checkers hold the view weakly (a screen's hierarchy holds it): the test holds it strongly
        val treeView = object : WikiTreeCtrlView {
            override fun refresh() { refreshes++ }
        }
        val view = WeakReference<WikiTreeCtrlView>(treeView)
        // Builds a TreeNode with only a token and a node type.
        fun treeNode(token: String, type: Int) = TreeNode().apply { obj_token = token; wiki_node_type = type }

        val ready = CacheReadyChecker(activity, view)
        // Polls up to 200 times, 50 ms apart, for about ten seconds, until the checker's first
        // refresh arrives.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (refreshes > 0) break
            Thread.sleep(50)
        }
        // offline, both stores answered once: the tree shows again, and only stored nodes are cached
        assertEquals(1, refreshes)
        assertTrue(ready.isNodeCached(treeNode("doc1", 0)))
        assertTrue(ready.isNodeCached(treeNode("box1", 0)))
        assertFalse(ready.isNodeCached(treeNode("other", 0)))

        refreshes = 0
        // NodeCacheAvailability refreshes once after a single idle, without polling.
        val availability = NodeCacheAvailability(activity, view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)
        // Offline, a document node is still available but a space node is not.
        assertEquals(true, availability.apply(treeNode("x", WikNodeType.DOCUMENT.value)))
        assertFalse(availability.isNodeAvailable(treeNode("x", WikNodeType.SPACE.value)))
        // Going online brings one more refresh; after it, space nodes are available and
        // CacheReadyChecker treats even an unstored token as cached.
        network(true)
        assertEquals(2, refreshes)
        assertTrue(availability.isNodeAvailable(treeNode("x", WikNodeType.SPACE.value)))
        assertTrue(ready.isNodeCached(treeNode("other", 0)))
        // Keeps treeView strongly reachable until the end, so both weak references stay set
        // throughout the test.
        java.lang.ref.Reference.reachabilityFence(treeView)
    }
}
