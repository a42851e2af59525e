/*
 * Pairs a link target, held by the base class, with its display text.
 */
package com.ss.android.lark.keyboard.edittext2.edittors.model

class LinkContent(href: String, val displayContent: String) : BaseRichContent(href) {

}
