/*
 * Decides whether an old and a new document row show the same content. It keeps the base
 * comparison and also requires equal icon info, icon key and icon type.
 */
package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.BaseDocumentDiffCallback

internal class DocumentDiffCallback(
    private val oldDocuments: List<Document>?,
    private val newDocuments: List<Document>?
) : BaseDocumentDiffCallback(oldDocuments, newDocuments) {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var result = false
        // If either list is null or empty, no position can be read, so the rows count as changed
        // and false is returned.
        if (!(this.oldDocuments.isNullOrEmpty() || this.newDocuments.isNullOrEmpty())) {
            val oldDoc: Document = this.oldDocuments[oldItemPosition]
            val newDoc: Document = this.newDocuments[newItemPosition]
            result = (super.areContentsTheSame(oldItemPosition, newItemPosition)
                    && oldDoc.getIconInfo() == newDoc.getIconInfo()
                    && oldDoc.getIconKey() == newDoc.getIconKey() && oldDoc.getIconType() == newDoc.getIconType())
        }
        return result
    }
}
