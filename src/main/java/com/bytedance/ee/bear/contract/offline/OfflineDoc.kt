package com.bytedance.ee.bear.contract.offline

/** A document kept for offline use: its token and type. */
class OfflineDoc(val token: String, val type: Int)
