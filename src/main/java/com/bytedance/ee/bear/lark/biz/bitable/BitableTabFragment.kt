/*
 * Hosts the base tab: onCreate creates its BitableTab, hooks the child fragment manager so each
 * recommendation page gets the home's creation time, and starts the view model's load.
 * onViewCreated wires the title and the pager of BitableTabAdapter, tells the tab it was created,
 * and moves the pager to whichever page the view model picks. Each resume reports the tab as
 * selected. The tab must exist before onViewCreated, and titleView must be bound before the title
 * controller is asked for anything.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendFragment
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.HomePageTimeRecord
import com.bytedance.ee.bear.lark.tab.BaseTabFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.ITabTitleConfig
import com.ss.android.lark.maintab.export.MenuController
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.export.TitleController

/**
 * The base tab's page: a title and the base home's pages (BitableTabAdapter). It is shown through
 * its BitableTab, which it creates and tells of the tab's creation and of each selection; the
 * page first on screen is the tab that BitableDefaultTabViewModel chooses.
 */
class BitableTabFragment : BaseTabFragment() {
    lateinit var tab: BitableTab
        private set
    lateinit var pager: ViewPager
        private set
    private lateinit var titleView: TextView
    /**
     * Stays 0 until onTabCreated runs; the record is built from its value at the page's creation,
     * so a recommendation page created earlier keeps 0.
     */
    private var createTime = 0L

    private val tabViewModel: BitableDefaultTabViewModel by lazy {
        // Scoped to the activity, so the tab choice survives this fragment's recreation and is
        // shared with the activity's other fragments; first read in onCreate.
        ViewModelProvider(requireActivity()).get(BitableDefaultTabViewModel::class.java)
    }

    private val titleController = object : TitleController {
        override fun getTitleBitmap(): Bitmap? {
            // Before layout the width or height is 0, and Bitmap.createBitmap would throw for it,
            // so null is returned instead.
            if (titleView.width <= 0 || titleView.height <= 0) return null
            // One ARGB_8888 pixel takes 4 bytes, so a 300×60 title gives a 72,000-byte bitmap.
            val bitmap = Bitmap.createBitmap(titleView.width, titleView.height, Bitmap.Config.ARGB_8888)
            titleView.draw(Canvas(bitmap))
            return bitmap
        }

        override fun getTitleInfo(): String = titleView.text.toString()
    }

    private val menuController = object : MenuController {}

    private val titleConfig = object : ITabTitleConfig {}

    /** Hands the home's creation time to its recommendation page, for its load time report. */
    private val reportDataHandOver = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (f is BitableRecommendFragment) f.setReportData(HomePageTimeRecord(createTime))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = BitableTab(this)
        // Registered before the pager makes its pages so the first recommendation page is caught;
        // false limits it to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(reportDataHandOver, false)
        // The load starts before the view exists; LiveData hands its latest value to the observer
        // added in onViewCreated, so an early answer is not lost.
        tabViewModel.loadXYZData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bitable_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.bitable_tab_title)
        pager = view.findViewById(R.id.bitable_tab_pager)
        val adapter = BitableTabAdapter(this)
        pager.adapter = adapter
        tab.onCreateTab(TabAppInfo(TAB_KEY), titleController, menuController)
        // Tied to the view's lifecycle, so a destroyed view stops observing and a new view
        // observes afresh; indexOf falls back to page 0 when this build lacks the chosen page, and
        // the jump is not animated.
        tabViewModel.bitableTabChooseResponse.observe(viewLifecycleOwner) { response ->
            pager.setCurrentItem(adapter.indexOf(tabViewModel.getCurrentTab(response.data?.tab?.default)), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the main site and index 0 on every resume, including returns from other screens.
        tab.onTabSelected(TabSite.MAIN, 0)
    }

    /** Called by the tab once it exists: the home's load times count from here. */
    fun onTabCreated() {
        createTime = System.currentTimeMillis()
    }

    fun setupTitle(titleController: TitleController, listener: View.OnClickListener) {
        // Only the click listener is used; the passed title controller is not kept.
        titleView.setOnClickListener(listener)
    }

    fun getTitleConfig(): ITabTitleConfig = titleConfig

    /** The base home keeps no page history of its own. */
    fun onBackPressed(): Boolean = false

    override fun scrollToTop() {
        // The pager's pages are child fragments of this one, so each page that is a
        // BaseTabFragment scrolls too.
        childFragmentManager.fragments.filterIsInstance<BaseTabFragment>().forEach { it.scrollToTop() }
    }

    companion object {
        const val TAB_KEY = "bitable"
    }
}
