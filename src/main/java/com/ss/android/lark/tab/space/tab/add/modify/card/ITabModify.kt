package com.ss.android.lark.tab.space.tab.add.modify.card

/** A card whose text the user edits (the link of a link tab). */
interface ITabModify {
    /** The edited text; a text source's own. */
    fun getText(): String? = (this as? TextSource)?.getText2()
}
