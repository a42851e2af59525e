package com.bytedance.ee.bear.document.bitable

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's item of the base's time zone. */
class TimeZoneItemV2(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs_more_time_zone)
