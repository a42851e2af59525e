/*
 * Holds the more menu's three shared items and a registry of freshness listeners keyed by document
 * token. Adding and removing are synchronized on the instance. Notifying copies the token's
 * listeners under that lock and calls them outside it, so a listener can add or remove listeners
 * while being notified.
 */
package com.bytedance.ee.bear.more

import com.bytedance.ee.bear.more.freshness.DocFreshNessListener
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The more menu service, bound in the drive DI module. */
class MoreImpl : IMore {
    override val secretMoreItem = MoreItem("secret_level", R.string.docs_more_security_level)

    override val expiredContentItem = MoreItem("expired_content", R.string.docs_more_expired_content)

    override val docFreshNessItem = MoreItem("doc_freshness", R.string.docs_more_freshness)

    private val freshNessListeners = HashMap<String, MutableSet<DocFreshNessListener>>()

    @Synchronized
    override fun addDocFreshNessListener(token: String, listener: DocFreshNessListener) {
        freshNessListeners.getOrPut(token) { LinkedHashSet() }.add(listener)
    }

    @Synchronized
    override fun removeDocFreshNessListener(token: String, listener: DocFreshNessListener) {
        freshNessListeners[token]?.let {
            it.remove(listener)
            // Drops a token's emptied set so tokens without listeners leave no entries behind.
            if (it.isEmpty()) freshNessListeners.remove(token)
        }
    }

    override fun notifyDocFreshNessChange(token: String) {
        val listeners = synchronized(this) { freshNessListeners[token]?.toList() } ?: return
        listeners.forEach { it.onDocFreshNessChange() }
    }
}
