package com.bytedance.ee.bear.contract.offline

/** The offline cache settings: the largest data of one document that is stored without a report. */
class OfflineCacheConfig {
    var single_doc_max_length: Long = 2621440
}
