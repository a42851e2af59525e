package com.bytedance.ee.bear.drive.biz.external

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's item that opens the file in another app. */
class OpenExternalItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_open_with)
