package com.bytedance.ee.bear.share

import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import io.reactivex.Flowable
import com.ss.android.lark.jxlh.R

/**
 * A business's share service: its share descriptions, its workbench menu and the document panel's
 * workbench item.
 */
interface ShareProvider {
    fun getWorkbench(): MoreProvider

    fun loadShareMeta(objToken: String?, objType: String?, source: String?): Flowable<IShareMeta>

    fun loadShareMetaWithOptions(objToken: String?, objType: String?, source: String?, version: Int?, info: String?): Flowable<IShareMeta>

    fun isBitableEnabled(): Boolean

    fun createMoreItem(): MoreItem = MoreItem("workbench", R.string.docs_more_workbench)
}
