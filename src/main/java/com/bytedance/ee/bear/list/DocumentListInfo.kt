package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.list.dto.Document

/** A page of a space list as the server gives it: its documents and how many there are in all. */
class DocumentListInfo {
    var documentList: ArrayList<Document>? = null
    var total: Int = 0
}
