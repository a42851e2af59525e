package com.bytedance.ee.bear.list.list

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.ee.bear.list.dto.Document

/**
 * Diffs two document lists: a row is the same document when its token matches, and its content
 * is unchanged while its state flags match; subclasses add the fields their rows show.
 */
open class BaseDocumentDiffCallback(
    private val oldList: List<Document>?,
    private val newList: List<Document>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList!![oldItemPosition].token == newList!![newItemPosition].token
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldDoc = oldList!![oldItemPosition]
        val newDoc = newList!![newItemPosition]
        return oldDoc.token == newDoc.token && oldDoc.isDisabled == newDoc.isDisabled &&
            oldDoc.isOriginalUnavailable == newDoc.isOriginalUnavailable
    }
}
