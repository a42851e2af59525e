package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/**
 * The state a wiki tree action left the tree in, carried by a WikiActionState; a node's state
 * flags (added by the user, has updates) are read here.
 */
class WikiState {
    companion object {
        const val ADDED = 1
        const val HAS_UPDATE = 2

        @JvmStatic
        fun isAdded(node: WikiNode): Boolean = node.state and ADDED != 0

        @JvmStatic
        fun isHasUpdate(node: WikiNode): Boolean = node.state and HAS_UPDATE != 0
    }
}
