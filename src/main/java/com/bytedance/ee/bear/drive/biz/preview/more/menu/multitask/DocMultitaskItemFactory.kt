package com.bytedance.ee.bear.drive.biz.preview.more.menu.multitask

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The file panel's multitask items: the entry that keeps the preview aside, and the multitask list. */
class DocMultitaskItemFactory {
    /** Null without an activity to keep aside. */
    fun createHostMultitaskItem(activity: FragmentActivity?, pluginHost: DriveHost): MoreItem? =
        if (activity == null) null else MoreItem("multitask_entry", R.string.docs_more_keep_aside)

    fun createMultitaskItem(activity: FragmentActivity?): MoreItem = MoreItem("multitask", R.string.docs_more_multitask)
}
