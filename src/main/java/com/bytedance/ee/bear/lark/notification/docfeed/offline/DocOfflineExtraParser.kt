package com.bytedance.ee.bear.lark.notification.docfeed.offline

import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.OfflineNotice

/**
 * Reads the documents' part of an offline notice: the notice it came with.
 */
class DocOfflineExtraParser(val notice: OfflineNotice) : IOfflineExtraParser
