package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/**
 * An action on the wiki tree, as the tree's action nodes and reports name it.
 */
enum class WikiAction {
    ADD
}
