package com.bytedance.ee.bear.document.multitask

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The document panel's multitask items: the entry that keeps the document aside, and the multitask list. */
class DocMultitaskItem {
    /** Null without an activity to keep aside. */
    fun createMultitaskEntryItem(activity: FragmentActivity?, pluginHost: DocumentHost): MoreItem? =
        if (activity == null) null else MoreItem("multitask_entry")

    fun createMultitaskItem(activity: FragmentActivity?): MoreItem = MoreItem("multitask")
}
