package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import com.bytedance.ee.bear.more.protocol3.MoreItemList
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import com.bytedance.ee.bear.more.protocol3.checker.MoreChecker
import com.bytedance.ee.bear.more.protocol3.extension.listItems
import com.bytedance.ee.bear.more.protocol3.extension.moreItemList
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode

/**
 * The more panel of a wiki tree node: its pin and star items for the space's quick access, shown
 * by a MorePanel; a change goes to the action listener.
 */
class WikiTreeMorePanel(private val node: WikiNode, private val permission: NodePermission, var actionListener: ActionListener?) : MoreProvider() {
    private val menus = listOf(ExplorerPinMenu(this), ExplorerStarMenu(this))

    fun currentNode(): WikiNode = node

    fun permission(): NodePermission = permission

    override fun onAttach() {
        menus.forEach { it.attach(getMoreHost()) }
    }

    override fun buildSections(): MoreItemList = moreItemList {
        listItems {
            for (menu in menus) {
                val item = menu.buildMenu() ?: continue
                if (item.visible) addItem(item, item.enabled)
            }
        }
    }

    interface ActionListener {
        fun onExplorerPinChanged(pinned: Boolean)

        fun onExplorerStarChanged(starred: Boolean)
    }

    /** The user's rights on the node, and on a shortcut's origin. */
    class NodePermission(
        private val canExplorePin: Boolean,
        private val canExploreStar: Boolean,
        private val originCanExplorePin: Boolean,
        private val originCanExploreStar: Boolean
    ) {
        /** For a shortcut, the right on its origin counts. */
        fun getOriginCanExplorePin(isShortcut: Boolean) = if (isShortcut) originCanExplorePin else canExplorePin

        fun getOriginCanExploreStar(isShortcut: Boolean) = if (isShortcut) originCanExploreStar else canExploreStar
    }

    /** Holds while the user has the right. */
    class PermissionChecker(private val allowed: Boolean) : MoreChecker() {
        override fun check() = allowed
    }
}
