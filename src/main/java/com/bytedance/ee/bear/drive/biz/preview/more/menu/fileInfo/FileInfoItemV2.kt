package com.bytedance.ee.bear.drive.biz.preview.more.menu.fileInfo

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's item of the file's info. */
class FileInfoItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_file_info)
