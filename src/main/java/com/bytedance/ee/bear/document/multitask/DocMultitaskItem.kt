package com.bytedance.ee.bear.document.multitask

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.ss.android.lark.jxlh.R

/** The document panel's multitask items: the entry that keeps the document aside, and the multitask list. */
class DocMultitaskItem {
    /** Null without an activity to keep aside. */
    fun createMultitaskEntryItem(activity: FragmentActivity?, pluginHost: DocumentHost): MoreItem? =
        if (activity == null) null else MoreItem("multitask_entry", R.string.docs_more_keep_aside)

    fun createMultitaskItem(activity: FragmentActivity?): MoreItem = MoreItem("multitask", R.string.docs_more_multitask)
}
