package com.bytedance.ee.bear.list.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.homepage.title.SubMenuView
import com.ss.android.lark.jxlh.R

/**
 * A home's recent page: the list (its presenter and config, made by initRecentList once the view
 * exists), under the filter and sort line when the space's own list features are on. The config
 * ends with the view.
 */
abstract class RecentFragment : BearBaseFragment(), FacadeContext, BaseRecentListPresenter.Dependence {
    /** Whether the space's own list features (the filter and sort line) are on. */
    @JvmField
    protected var featureEnabled = true
    @JvmField
    protected var recentPresenter: BaseRecentListPresenter? = null
    @JvmField
    protected var recentConfig: BaseRecentConfig? = null
    protected lateinit var mRootView: View

    abstract fun initRecentList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(inflater.context)
        page.orientation = LinearLayout.VERTICAL
        if (featureEnabled) page.addView(SubMenuView(inflater.context))
        mRootView = inflater.inflate(R.layout.list_doc_sub_list, page, false)
        page.addView(mRootView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecentList()
    }

    override fun onDestroyView() {
        recentConfig?.destroy()
        super.onDestroyView()
    }
}
