package com.bytedance.ee.bear.document.offline.base.datapage

import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineResourceData
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineStorage

/** Checks on offline data handed over by a page. */
object EasterEggStatistics {
    /** Whether newer data of the same document and key is already stored. */
    @JvmStatic
    fun isExpired(data: OfflineResourceData): Boolean {
        val latest = OfflineStorage.getDatabase().latestVersion(data.objToken, data.key) ?: return false
        return latest > data.version
    }
}
