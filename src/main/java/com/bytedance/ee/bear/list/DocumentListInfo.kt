package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.list.dto.Document

/**
 * A page of a space list as the server gives it: its documents and how many there are in all;
 * for shared folders, whether hidden ones exist and whether all have been visited.
 */
class DocumentListInfo {
    var documentList: ArrayList<Document>? = null
    var total: Int = 0
    var isHas_hidden: Boolean = false
    var isAll_visited: Boolean = true
}
