/*
 * Opens DriveActivity under Robolectric with different intent extras and inspects the more panel
 * of the preview fragment. page() sets up the activity and returns the fragment in
 * drive_preview_container. openMore() clicks the more view, flushes the child fragment manager's
 * pending transactions, and looks the panel up by MorePanel.TAG. The download test registers a
 * SEND_HTTP handler that answers file info with JSON and every other request with a plain body.
 * The handler records each box path, and the test checks the saved file and the last URL asked.
 * tearDown removes the handler so that no later test inherits it.
 */
package com.bytedance.ee.bear.drive

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.bytedance.ee.bear.drive.core.DriveActivity
import com.bytedance.ee.bear.more.item
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.waitUntil
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The drive preview's more panel, opened by its title bar's "More". */
@RunWith(RobolectricTestRunner::class)
class DriveMoreMenuJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)

    private fun page(intent: Intent) = Robolectric.buildActivity(DriveActivity::class.java, intent).setup().get()
        .supportFragmentManager.findFragmentById(R.id.drive_preview_container) as DriveActivity.DriveFragment

    private fun openMore(fragment: DriveActivity.DriveFragment): MorePanel {
        fragment.requireView().findViewById<View>(R.id.drive_preview_more).performClick()
        // The panel is added by a pending transaction. Without executing it here,
        // findFragmentByTag returns null and the cast fails.
        fragment.childFragmentManager.executePendingTransactions()
        return fragment.childFragmentManager.findFragmentByTag(MorePanel.TAG) as MorePanel
    }

    @Test
    fun aWikiFileFollowingAMeetingGetsTheWikisItemsAndNoImport() {
        // The intent carries a file token, a wiki token and from=vc. The list is compared in full
        // and in order, so adding, dropping or moving any item breaks the test.
        val intent = Intent(app, DriveActivity::class.java).putExtra("file_token", "box1").putExtra("wiki_token", "wik1").putExtra("from", "vc")
        assertEquals(listOf("short_cut-off", "DriveShareMoreItemV2-off", "multitask_entry-off", "multitask-off", "wiki_detail-off",
            "wiki_pin-off", "wiki_star-off", "wiki_move-off", "wiki_offline-off", "wiki_shortcut-off",
            "FileInfoItemV2-off", "secret_level-off", "permission", "RenameItemV2-off", "apply_edit_permission-off", "DownloadItemV2",
            "OpenExternalItemV2-off", "RecordItemV2-off", "wiki_copy-off", "retention_label-off", "contact_service-off", "report-off",
            "wiki_delete-off"), openMore(page(intent)).shownItems())
    }

    @Test
    fun aFilesDownloadSavesTheServersFileOnTheDevice() {
        val asked = mutableListOf<String>()
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            // Only the part after /space/api/box/ is kept. The handler and the test both touch
            // this list, so both lock on it.
            synchronized(asked) { asked.add(url.substringAfter("/space/api/box/")) }
            val response = SendHttpResponse.Builder().http_status_code(200)
            // The info reply gives the name plan.txt, mount_point explorer and version 3. The last
            // two come back as query parameters of the download URL checked at the end.
            if (url.contains("/box/file/info/")) {
                response.json_body("""{"code":0,"data":{"name":"plan.txt","type":"txt","size":5,"mount_point":"explorer","version":"3"}}""")
            } else {
                response.body(ByteString.encodeUtf8("hello"))
            }
            response.build().encode()
        }
        // Only a file token is given here, with no wiki token or source.
        val fragment = page(Intent(app, DriveActivity::class.java).putExtra("file_token", "box7"))
        // The title turns to plan.txt only after the info reply has been handled, so the menu is
        // opened only after that.
        waitUntil { fragment.requireView().findViewById<TextView>(R.id.drive_preview_title).text.toString() == "plan.txt" }
        val download = openMore(fragment).item("DownloadItemV2") as TextView
        assertEquals("Download", download.text.toString())

        download.performClick()
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plan.txt")
        // The click saves the file in the background, so the test waits for the file before
        // reading it.
        waitUntil { saved.isFile }
        assertEquals("hello", saved.readText())
        // The last request is the download of box7, with mount_point and version taken from the
        // info reply.
        assertEquals("stream/download/all/box7/?mount_point=explorer&version=3", synchronized(asked) { asked.last() })
    }
}
