package com.bytedance.ee.bear.drive.biz.preview.more.menu.importfile

import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's item that imports the file as an online document. */
class ImportFileItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_import)
