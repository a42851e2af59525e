package com.bytedance.ee.bear.more

import com.bytedance.ee.bear.more.freshness.DocFreshNessListener
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The documents' more menu service: who hears a document's freshness change, by the document's token. */
interface IMore {
    fun addDocFreshNessListener(token: String, listener: DocFreshNessListener)

    fun removeDocFreshNessListener(token: String, listener: DocFreshNessListener)

    /** Tells the document's listeners that its freshness changed. */
    fun notifyDocFreshNessChange(token: String)

    /** The items that the documents' and files' panels share: secret level, expired content and freshness. */
    val secretMoreItem: MoreItem

    val expiredContentItem: MoreItem

    val docFreshNessItem: MoreItem
}
