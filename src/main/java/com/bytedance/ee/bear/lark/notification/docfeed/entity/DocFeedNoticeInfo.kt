package com.bytedance.ee.bear.lark.notification.docfeed.entity

import com.ss.android.lark.notification.online.payload.NotificationPayload

/**
 * The system notification of a documents' feed notice.
 */
class DocFeedNoticeInfo : NotificationPayload()
