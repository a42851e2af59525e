/*
 * Holds the inputs for one document-creation request. The two constructors fill separate groups of
 * fields: one sets the callback, parent token and folder info, and the other sets the title,
 * source, open type, URL and creation info. Both set the context, and every field the chosen
 * constructor does not take stays null.
 */
package com.bytedance.ee.bear.list.create

import android.content.Context
import com.bytedance.ee.bear.contract.create.DocumentCreateInfo
import com.bytedance.ee.bear.list.dto.FolderInfo

class CreateRequest {
    /**
     * The setters are private, so no field can change after a constructor has run.
     */
    var callback: CreateCallback? = null
        private set
    var context: Context? = null
        private set
    var parentToken: String? = null
        private set
    var from: String? = null
        private set
    var openType: String? = null
        private set
    var url: String? = null
        private set
    var title: String? = null
        private set
    var folderInfo: FolderInfo? = null
        private set
    var documentCreateInfo: DocumentCreateInfo? = null
        private set

    constructor(
        context: Context?,
        callback: CreateCallback?,
        parentToken: String?,
        folderInfo: FolderInfo?
    ) {
        this.context = context
        this.callback = callback
        this.parentToken = parentToken
        this.folderInfo = folderInfo
    }

    constructor(
        context: Context?,
        title: String?,
        from: String?,
        openType: String?,
        url: String?,
        documentCreateInfo: DocumentCreateInfo?
    ) {
        this.context = context
        this.title = title
        this.from = from
        this.openType = openType
        this.documentCreateInfo = documentCreateInfo
        this.url = url
    }
}
