package com.bytedance.ee.bear.list.homepage

import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ss.android.lark.jxlh.R

/** A page holding list pages in its pull-to-refresh layout, which the list pages take as theirs. */
open class HomeListFragment : BearBaseFragment(), FacadeContext {
    open fun getRefreshLayout(): SmartRefreshLayout? = view?.findViewById(R.id.home_list_refresh)
}
