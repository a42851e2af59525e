package com.bytedance.ee.bear.document.export.more

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's export item. */
class ExportMoreItemV2(val activity: FragmentActivity?, val pluginHost: DocumentHost, val fromDrive: Boolean) : MoreItem(name = R.string.docs_more_export)
