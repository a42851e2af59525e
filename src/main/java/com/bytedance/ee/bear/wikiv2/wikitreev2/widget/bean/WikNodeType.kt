package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean

/** The kinds of rows of the wiki tree (DOCUMENT and SPACE keep the node types of WikiNodeTypes). */
enum class WikNodeType(val value: Int) {
    DOCUMENT(WikiNodeTypes.DOCUMENT),
    SPACE(WikiNodeTypes.SPACE),
    ROOT(2),
    DIR(3),
    TITLE_ROOT(4),
    TITLE(5),
    NONE(6)
}
