package com.bytedance.ee.bear.drive.biz.preview.more.menu.record

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's item of the file's history. */
class RecordItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_history)
