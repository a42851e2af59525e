/*
 * Opens the wiki tree's more panel for one node in a fresh FragmentActivity and checks which
 * entries it shows and what clicking them does. The listener records pin and star changes as
 * strings, in the order the panel reports them. show() commits the panel's fragment transaction at
 * once, so the items exist before the test reads them.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.more.item
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** No first-commit caller opens a tree node's more panel (the sidebar tree is left out): run directly. */
@RunWith(RobolectricTestRunner::class)
class ExplorerMenusTest {
    private val changes = ArrayList<String>()
    private val listener = object : WikiTreeMorePanel.ActionListener {
        override fun onExplorerPinChanged(pinned: Boolean) { changes.add("pin=$pinned") }
        override fun onExplorerStarChanged(starred: Boolean) { changes.add("star=$starred") }
    }

    private fun show(node: WikiNode, permission: WikiTreeMorePanel.NodePermission): MorePanel {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = MorePanel.show(activity.supportFragmentManager, WikiTreeMorePanel(node, permission, listener))
        // Without this the panel's fragment would still be pending, and neither its items nor
        // isAdded would reflect it.
        activity.supportFragmentManager.executePendingTransactions()
        return panel
    }

    @Test
    fun aPinnedShortcutUsesItsOriginsRightsAndTogglesFromTheShownState() {
        val node = WikiNode("w1", origin_wiki_token = "w0").apply { is_explorer_pin = true }
        // the node itself may be pinned, its origin not: a shortcut goes by its origin
        val panel = show(node, WikiTreeMorePanel.NodePermission(true, false, false, true))
        // A pinned node shows unpin in place of pin, next to star; the -off suffix on unpin goes
        // with its click below only raising a toast.
        assertEquals(listOf("explorer_unpin-off", "explorer_star"), panel.shownItems())

        // Clicking unpin records no change; it shows the no-permission toast instead.
        panel.item("explorer_unpin").performClick()
        assertEquals("You have no permission to add this to quick access", ShadowToast.getTextOfLatestToast())
        // Star toggles from the unstarred state that was shown to true; after the main looper
        // runs, the listener has heard it once and the panel is no longer added.
        panel.item("explorer_star").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("star=true"), changes)
        assertFalse(panel.isAdded)
    }

    @Test
    fun aShortcutWhoseOriginIsDeletedHasNeither() {
        // originIsDeleted empties the panel even when all four permission flags are true.
        val node = WikiNode("w1", origin_wiki_token = "w0").apply { originIsDeleted = true }
        assertEquals(emptyList<String>(), show(node, WikiTreeMorePanel.NodePermission(true, true, true, true)).shownItems())
    }
}
