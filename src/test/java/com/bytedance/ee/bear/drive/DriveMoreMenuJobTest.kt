package com.bytedance.ee.bear.drive

import android.content.Intent
import android.view.View
import com.bytedance.ee.bear.drive.core.DriveActivity
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The drive preview's more panel, opened by its title bar's "More". */
@RunWith(RobolectricTestRunner::class)
class DriveMoreMenuJobTest {
    @Test
    fun aWikiFileFollowingAMeetingGetsTheWikisItemsAndNoImport() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DriveActivity::class.java).putExtra("file_token", "box1").putExtra("wiki_token", "wik1").putExtra("from", "vc")
        val activity = Robolectric.buildActivity(DriveActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.drive_preview_container) as DriveActivity.DriveFragment
        fragment.requireView().findViewById<View>(R.id.drive_preview_more).performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val panel = fragment.childFragmentManager.findFragmentByTag(MorePanel.TAG) as MorePanel
        assertEquals(listOf("short_cut", "DriveShareMoreItemV2", "multitask_entry", "multitask", "wiki_detail-off",
            "wiki_pin", "wiki_star", "wiki_move", "wiki_offline", "wiki_shortcut",
            "FileInfoItemV2", "secret_level", "permission", "RenameItemV2", "apply_edit_permission", "DownloadItemV2",
            "OpenExternalItemV2", "RecordItemV2", "wiki_copy", "retention_label", "contact_service", "report", "wiki_delete"), panel.shownItems())
    }
}
