package com.bytedance.ee.bear.drive.biz.preview.more.menu.rename

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's rename item. */
class RenameItemV2(val activity: FragmentActivity?, val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_rename)
