package com.bytedance.ee.bear.lark.notification.docfeed.entity

import com.ss.android.lark.notification.export.entity.Notice

/**
 * A notice of the documents' feed (a mention, a comment, a share...): its key is the document's
 * link.
 */
class DocFeedNotice : Notice()
