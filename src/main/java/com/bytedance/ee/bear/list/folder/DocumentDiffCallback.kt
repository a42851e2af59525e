/*
 * Decides whether a document row in a diffed list must be redrawn: on top of the base class's
 * content check, it also compares the type, title, star, pin, subscription, share, permission and
 * owner of the two items at the given positions.
 */
package com.bytedance.ee.bear.list.folder

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.BaseDocumentDiffCallback
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class DocumentDiffCallback(private val oldItems: List<Document>, private val newItems: List<Document>) : BaseDocumentDiffCallback(oldItems, newItems) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(21556)
        }
    }

    /**
     * When PatchProxy.proxy reports isSupported, its result is returned and the comparison below
     * is skipped.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(oldItemPosition, newItemPosition), this, patchRedirect, false, 43091)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }

        // An empty list on either side reports the pair as changed instead of indexing into it.
        if (oldItems.isNullOrEmpty() || newItems.isNullOrEmpty()) return false
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // The base check runs first, and the field comparisons are only reached when it returns
        // true. For example, an item whose only change is that isPinned went from false to true
        // yields false, so its row is rebound.
        return (super.areContentsTheSame(oldItemPosition, newItemPosition)
                && oldItem.type() == newItem.type() && oldItem.title() == newItem.title()
                && oldItem.isStarred() == newItem.isStarred() && oldItem.isPinned() == newItem.isPinned()
                && oldItem.isSubscribed() == newItem.isSubscribed() && oldItem.isShared() == newItem.isShared()
                && oldItem.permission() == newItem.permission() && oldItem.ownerId() == newItem.ownerId())
    }
}
