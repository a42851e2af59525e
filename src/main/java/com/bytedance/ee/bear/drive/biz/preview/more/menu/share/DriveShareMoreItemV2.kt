package com.bytedance.ee.bear.drive.biz.preview.more.menu.share

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's share item. */
class DriveShareMoreItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_share)
