/*
 * Checks the ordered keys of the more menu that ListStyleAdapter builds for a list row, for two
 * documents. One is flagged with an unavailable original, and the other has restricted actions and
 * a lower permission. Each case opens a fresh activity, shows the menu in a MorePanel, and reads
 * back the shown item keys; a key ending in -off is an item shown switched off.
 */
package com.bytedance.ee.bear.list.more.more3

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.ListStyleAdapter
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list row's other two menus: a shortcut whose original is gone, and a document with restricted actions. */
@RunWith(RobolectricTestRunner::class)
class ListMoreMenusTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * Builds a new activity on each call so the two menus never share a fragment manager;
     * executePendingTransactions commits the panel's fragment before its items are read.
     */
    private fun menu(document: Document): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = MorePanel.show(activity.supportFragmentManager, ListStyleAdapter("recent", "space", null).createMoreMenu(document))
        activity.supportFragmentManager.executePendingTransactions()
        return panel.shownItems()
    }

    @Test
    fun anUnavailableOriginOrRestrictedActionsReplaceTheOriginalsItems() {
        // In each case the flag's own item (original_unavailable or restricted_actions) sits
        // between rename and the shortcut items, while the items around it stay in the same order.
        val gone = Document().apply { token = "d1"; type = 12; setPermission(2); isOriginalUnavailable = true }
        assertEquals(listOf("share", "star", "pin", "subscribe", "rename", "original_unavailable", "move_shortcut", "remove_shortcut"), menu(gone))

        val restricted = Document().apply { token = "d2"; type = 22; setPermission(1); setRestrictedActions(true) }
        assertEquals(listOf("share-off", "star", "pin", "subscribe", "rename-off", "restricted_actions", "move_shortcut", "remove_shortcut"),
            menu(restricted))
    }
}
