package com.bytedance.ee.bear.document.offline.base.datapage

import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineResourceData

/**
 * The offline data a document page hands over to be stored: one page of the data under a key of
 * the document of the token (of the given type), with its version.
 */
class OfflineTransferModelV2 {
    var objToken: String = ""
    var key: String = ""
    var data: String? = null
    var page: Int = 0
    var totalPage: Int = 1
    var type: Int = 0
    var version: Long = 0

    fun parseResourceData(): OfflineResourceData = OfflineResourceData(objToken, key, data, page, totalPage, version)
}
