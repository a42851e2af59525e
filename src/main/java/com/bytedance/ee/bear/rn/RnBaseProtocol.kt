package com.bytedance.ee.bear.rn

import com.bytedance.ee.bear.contract.offline.OfflineDoc

/** The RN panel's base protocol: sub-block preloads and watching documents for changes. */
interface RnBaseProtocol : MiddlegroundService {
    fun preloadSubBlock(blockId: String?, subBlockPageId: String?, historyIds: List<String>?, activeBlockId: String?)

    fun watch(offlineDoc: List<OfflineDoc>)

    fun watchWithType(offlineDoc: List<OfflineDoc>, type: String)

    fun unwatch(offlineDoc: List<OfflineDoc>)

    fun unwatchWithType(offlineDoc: List<OfflineDoc>, type: String)
}
