/*
 * Builds the explorer pin entry of the wiki tree more panel from the panel's current node. The
 * entry's displayed state comes from is_explorer_pin. An ExplorerPinClickListener bound to that
 * same value does the toggle and the dismissal when the entry is tapped. The entry's availability
 * and preconditions depend on the node and the panel's permissions.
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
import com.ss.android.lark.jxlh.R

class ExplorerPinMenu constructor(private val owner: WikiTreeMorePanel) : MoreProvider() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(29609)
        }
    }

    override fun buildMenu(): MoreMenuItem {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65258)
        if (result.isSupported) {
            return result.result as MoreMenuItem
        }

        // The listener keeps this value, so a tap always sends its inverse even if the node
        // changes after the build.
        val current = owner.currentNode().is_explorer_pin
        val item = MoreAction.ExplorerPin(current)
        val listener = ExplorerPinClickListener(owner, current, this)
        // The item counts as available only while the node's origin is not deleted.
        val checkItemList = listOf(AvailableChecker(!owner.currentNode().originIsDeleted))
        // Default precondition plus a permission check whose result depends on whether the node is
        // a shortcut; the permission checker carries a tooltip string resource.
        val preconditionList = listOf(DefaultChecker(), WikiTreeMorePanel.PermissionChecker(owner.permission().getOriginCanExplorePin(owner.currentNode().isShortcut()))
            .withTooltip(R.string.LarkCCM_Workspace_Menu_NoPermToQuickAccess_Tooltip)
            )
        return createMenuItem(item, checkItemList = checkItemList, preconditionList = preconditionList, clickListener = listener)
    }
}
