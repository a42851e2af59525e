/*
 * Exercises ShareFolderActivity through a SEND_HTTP handler on the SDK and through the list cache
 * database the page writes. The first test serves visible and hidden folder lists plus a remove
 * endpoint whose refusal is toggled by refuseDelete. It checks the rows, the query of the
 * visible-list request and the route of the hidden-folders entry. It also checks that a refused
 * delete keeps the row while an accepted one removes it. The second test loads the list, edits a
 * cached row directly in the SQLite file, unregisters the handler and reopens the page, so the
 * edited name can only come from the file.
 */
package com.bytedance.ee.bear.list.share

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.list.cache.ListCacheDatabase
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The shared-folder page from the manifest: the folders and, as hidden ones exist, the entry that
 * routes to the hidden folders; a delete the server refuses says so and keeps the folder, one it
 * accepts takes the folder away.
 */
@RunWith(RobolectricTestRunner::class)
class SharedFoldersJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Decoded requests are kept whole so a later assertion can read the remove request's JSON
     * body; access is synchronized as in the handler.
     */
    private val requests = mutableListOf<SendHttpRequest>()
    /**
     * Starts true so the first delete is refused; the handler reads it on each remove request.
     */
    private var refuseDelete = true

    init {
        awaitSdkInit()
    }

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    /**
     * The hidden-folders entry is a bare TextView with no title child, so the elvis falls back to
     * the row itself; any other row without a title would fail the cast.
     */
    private fun rowTitles(list: RecyclerView) = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        (row.findViewById<TextView>(R.id.list_item_title) ?: row as TextView).text.toString()
    }

    @Test
    fun sharedFoldersListWithTheHiddenEntryAndDeletes() {
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val request = SendHttpRequest.ADAPTER.decode(bytes)
            synchronized(requests) { requests.add(request) }
            val uri = Uri.parse(request.url)
            val body = when {
                // The hidden=1 branch is checked before the plain folder-list path, so hidden and
                // visible requests to the same path get different bodies.
                uri.path == "/space/api/explorer/v2/share/folder/list/" && uri.getQueryParameter("hidden") == "1" ->
                    """{"code":0,"data":{"documents":[{"token":"h1","name":"Old project"}]}}"""
                uri.path == "/space/api/explorer/v2/share/folder/list/" ->
                    """{"code":0,"data":{"documents":[{"token":"f1","type":1,"name":"Design","owner_name":"Ann"},{"token":"f2","name":"Finance","owner_name":"Bo"}]}}"""
                // While refuseDelete is true, the remove path answers code 4 with a message; once
                // it is false, the request falls through to the empty success body.
                uri.path == "/space/api/explorer/v2/remove/" && refuseDelete -> """{"code":4,"msg":"no permission"}"""
                else -> """{"code":0,"data":{}}"""
            }
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
        val page = Robolectric.buildActivity(ShareFolderActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.list_recycler)
        // Three children are the two folders plus the hidden-folders entry.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Design", "Finance", "View hidden folders"), rowTitles(list))
        // Only the first folder's icon is checked, compared as the resource it was created from.
        assertEquals(R.drawable.ud_icon_folder_colorful, shadowOf(list.getChildAt(0).findViewById<ImageView>(R.id.list_item_icon).drawable).createdFromResId)
        // The visible-list request is the one sent with hidden=0. It asks for 50 items with rank 3
        // and asc true, the same pair the title sort carries in SortOptionsTest.
        val visible = synchronized(requests) { requests.map { Uri.parse(it.url) }.first { it.getQueryParameter("hidden") == "0" } }
        assertEquals(listOf("50", "3", "true"), listOf(visible.getQueryParameter("length"), visible.getQueryParameter("rank"), visible.getQueryParameter("asc")))

        // the hidden entry routes to the hidden folders' page
        list.getChildAt(2).performClick()
        // The entry starts ShareFolderActivity again with the hidden-folders flag set in the
        // extras.
        val hidden = shadowOf(app).nextStartedActivity
        assertEquals(ShareFolderActivity::class.java.name, hidden.component!!.className)
        assertTrue(hidden.getBooleanExtra("show_new_share_hidden_folders", false))

        // Row 1 is Finance, and its action icon sends the delete request.
        list.getChildAt(1).findViewById<ImageView>(R.id.list_item_action).performClick()
        // The toast is the only visible sign of the refusal; the rows are then checked to be
        // unchanged.
        waitUntil { ShadowToast.getTextOfLatestToast() == "No permission for this action" }
        assertEquals(listOf("Design", "Finance", "View hidden folders"), rowTitles(list))

        // With the flag cleared, clicking the same row's action again gets a success answer.
        refuseDelete = false
        list.getChildAt(1).findViewById<ImageView>(R.id.list_item_action).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Deleted" }
        waitUntil { rowTitles(list) == listOf("Design", "View hidden folders") }
        // last{} picks the accepted remove request, whose JSON body names token f2, the Finance
        // folder.
        val delete = synchronized(requests) { requests.last { Uri.parse(it.url).path == "/space/api/explorer/v2/remove/" } }
        assertEquals("f2", JSONObject(delete.json_body!!).getString("token"))
    }

    @Test
    fun aSavedListShowsAfterTheAppStartsAgain() {
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val uri = Uri.parse(SendHttpRequest.ADAPTER.decode(bytes).url)
            // Only the visible list returns folders; every other request gets an empty documents
            // array, matching the two rows expected with nothing below them.
            val body = if (uri.path == "/space/api/explorer/v2/share/folder/list/" && uri.getQueryParameter("hidden") == "0")
                """{"code":0,"data":{"documents":[{"token":"f7","name":"Design"},{"token":"f8","name":"Finance"}]}}"""
            else """{"code":0,"data":{"documents":[]}}"""
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
        val list = Robolectric.buildActivity(ShareFolderActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { rowTitles(list) == listOf("Design", "Finance") }

        // the list is kept in the database file, at its version
        val path = ListCacheDatabase.get().database.path!!
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { file ->
            assertEquals(69, file.version)
            // The tokens stored for list_type 12, ordered by id, must be f7 then f8, in the order
            // they were served.
            val tokens = file.rawQuery("SELECT token FROM ListTypes WHERE list_type = 12 ORDER BY id", null).use { c ->
                List(c.count) { c.moveToPosition(it); c.getString(0) }
            }
            assertEquals(listOf("f7", "f8"), tokens)
            // marks what the file holds, so the list shown next is known to come from it
            file.execSQL("UPDATE DocMetaInfo SET name = 'Design (kept)' WHERE obj_token = 'f7'")
        }

        // the page opened again (as after a restart), with no server: it shows the list the file holds
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
        // The expected first title is the edited one, so the rows shown must come from the file
        // rather than from the values of the first load.
        val again = Robolectric.buildActivity(ShareFolderActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { rowTitles(again) == listOf("Design (kept)", "Finance") }
    }
}
