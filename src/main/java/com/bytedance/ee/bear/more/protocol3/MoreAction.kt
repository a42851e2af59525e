package com.bytedance.ee.bear.more.protocol3

/** What a menu item does; its id names the action in the item's current state. */
sealed class MoreAction(val id: String) {
    /** Pins the node to the space's quick access, or unpins it when pinned. */
    class ExplorerPin(val pinned: Boolean) : MoreAction(if (pinned) "explorer_unpin" else "explorer_pin")

    /** Stars the node, or unstars it when starred. */
    class ExplorerStar(val starred: Boolean) : MoreAction(if (starred) "explorer_unstar" else "explorer_star")
}
