package com.bytedance.ee.bear.lark.tab

import android.content.Context
import com.ss.android.lark.maintab.export.BaseFragment

/** Base of the pages shown in a workspace tab: keeps its context, and scrolls to the top when the tab is tapped again. */
open class BaseTabFragment : BaseFragment() {
    @JvmField
    protected var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    open fun scrollToTop() {}
}
