/*
 * Builds the explorer star entry of the wiki tree more panel from the panel's current node. Its
 * displayed state comes from is_explorer_star. An ExplorerStarClickListener holding that same
 * value sends the inverse and dismisses the menu on tap. The entry's availability and permission
 * depend on the node, as for the pin entry, but no tooltip is attached here.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ee.bear.more.protocol3.MoreAction
import com.bytedance.ee.bear.more.protocol3.MoreMenuItem
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import com.bytedance.ee.bear.more.protocol3.checker.AvailableChecker
import com.bytedance.ee.bear.more.protocol3.checker.DefaultChecker

class ExplorerStarMenu constructor(private val owner: WikiTreeMorePanel) : MoreProvider() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(29611)
        }
    }

    override fun buildMenu(): MoreMenuItem {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65260)
        if (result.isSupported) {
            return result.result as MoreMenuItem
        }

        // Read once per build and kept by the listener, so a tap always sends this value's
        // inverse.
        val current = owner.currentNode().is_explorer_star
        val item = MoreAction.ExplorerStar(current)
        val listener = ExplorerStarClickListener(owner, current, this)
        // Available only while the node's origin is not deleted.
        val checkItemList = listOf(AvailableChecker(!owner.currentNode().originIsDeleted))
        // The permission check asks whether the origin may be starred, passing whether the node is
        // a shortcut.
        val preconditionList = listOf(DefaultChecker(), WikiTreeMorePanel.PermissionChecker(owner.permission().getOriginCanExploreStar(owner.currentNode().isShortcut())))
        return createMenuItem(item, checkItemList = checkItemList, preconditionList = preconditionList, clickListener = listener)
    }
}
