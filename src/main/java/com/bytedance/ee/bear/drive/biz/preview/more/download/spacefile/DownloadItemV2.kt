package com.bytedance.ee.bear.drive.biz.preview.more.download.spacefile

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The file panel's download item. */
class DownloadItemV2(val pluginHost: DriveHost) : MoreItem()
