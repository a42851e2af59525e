package com.bytedance.ee.bear.lark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.lark.header.HeaderProvider
import com.bytedance.ee.bear.list.homepage.HomeListFragment
import com.bytedance.ee.bear.list.homepage.tab.TabInfo
import com.bytedance.ee.bear.list.homepage.tab.TabProvider
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams
import com.ss.android.lark.jxlh.R

/**
 * A workspace home: the headers of its header provider, in their places, over the list page of
 * the tab it shows (its tab provider's first, or the one picked on the sub menu), in a
 * pull-to-refresh layout. The list pages are its children and read its report fields, folder and
 * tab key. Its view event goes out on each resume; its resources are released with it.
 */
abstract class HomePageFragment : HomeListFragment() {
    /** Whether this is the space's own home; a home of its own (such as the bitable one) clears it. */
    @JvmField
    protected var mIsDefaultHome = true

    var tabs: List<TabInfo> = emptyList()
        private set
    private var selected = 0

    abstract fun getLandingKey(): String

    abstract fun getViewEventName(): String

    abstract fun getClickEventName(): String

    abstract fun createTabProvider(): TabProvider

    abstract fun createHeaderProvider(): HeaderProvider

    open fun getFolderId(): String = ""

    open fun getSource(): String = ""

    open fun releaseResources() {}

    open fun onMenuCreateClick(view: View?) {}

    /** The shown tab's title, or null before there are tabs. */
    open fun getSubtitle(): String? = tabs.getOrNull(selected)?.let { getString(it.titleResId) }

    fun getTabKey(): String = tabs.getOrNull(selected)?.id ?: ""

    fun getReportModule(): String = getLandingKey()

    fun getReportSubModule(): String = getTabKey()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs = createTabProvider().getTabs()
        val headers = view.findViewById<ViewGroup>(R.id.home_page_headers)
        createHeaderProvider().getHeaderMap().entries.sortedBy { it.value }.forEach { (header, _) ->
            header.createView(this, headers)?.let { headers.addView(it) }
        }
        val shown = childFragmentManager.findFragmentById(R.id.home_page_content)?.tag
        showTab(tabs.indexOfFirst { it.id == shown }.coerceAtLeast(0))
    }

    /** Shows the list page of the tab at this index. */
    fun showTab(index: Int) {
        val tab = tabs.getOrNull(index) ?: return
        selected = index
        if (childFragmentManager.findFragmentByTag(tab.id) != null) return
        val page = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, tab.fragmentClassName)
        childFragmentManager.beginTransaction().replace(R.id.home_page_content, page, tab.id).commitNow()
    }

    override fun onResume() {
        super.onResume()
        ListReporter.report(ReportParams(getViewEventName(), getReportModule(), getReportSubModule(), null, null,
                folderId = getFolderId(), extra = mapOf("is_default_home" to mIsDefaultHome)))
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }
}
