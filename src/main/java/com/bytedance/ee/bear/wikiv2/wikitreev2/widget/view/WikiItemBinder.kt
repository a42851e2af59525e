package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.view.View

/** What a tree row tells about its node: the title it reads as, and the node's token. */
class WikiItemData(val title: String?, val wikiToken: String)

object WikiItemBinder {
    /** Puts the row's data on the row's target view: read as the title, tagged with the token. */
    @JvmStatic
    fun bind(data: WikiItemData, itemView: WikItemLeafView, target: View) {
        target.contentDescription = data.title
        target.tag = data.wikiToken
    }
}
