/*
 * Shows a pull-to-refresh waterfall of recommended items in a staggered grid, fed by
 * BitableRecommendViewModel through LiveData, and reports exposure and load timing. onCreate
 * starts the first load before any view exists; onCreateView builds the refresh layout and list,
 * then subscribes observers that route each response by its load type to the first-load, load-more
 * or refresh handler. Scroll listeners start paging near the end of the list and record the
 * completely and partially visible position ranges, which the exposure logic shares with
 * setUserVisibleHint, onResume and onPause. Width changes go to the view model, and
 * spanCountLiveData pushes a column count back into the adapter, layout manager and decoration.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.HomePageTimeRecord
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.RecommendExposureReporter
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.RecommendReporter
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.TabName
import com.bytedance.ee.bear.lark.biz.bitable.recommend.widget.BitableRecommendHeaderView
import com.bytedance.ee.bear.lark.biz.bitable.recommend.widget.FastScrollStaggerLayoutManager
import com.bytedance.ee.bear.lark.biz.bitable.recommend.widget.WaterfallItemDecoration
import com.bytedance.ee.bear.lark.biz.bitable.BitableDefaultTabViewModel
import com.bytedance.ee.bear.lark.tab.BaseTabFragment
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger
import com.norriren.component.universe_design.emptystate.UDEmptyState
import com.norriren.component.universe_design.toast.UDToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.h
import com.scwang.smartrefresh.layout.c.c_2
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.CommonRecyclerView
import org.koin.java.KoinJavaComponent
import java.util.concurrent.atomic.AtomicBoolean

class BitableRecommendFragment : BaseTabFragment() {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, root, attachToRoot)
            InflateTracer.trace(startTime, resource, view, inflater)
            return view
        }
    }

    /**
     * Scoped to this fragment; RetryClickListener calls loadFirst and refresh on it from outside
     * the fragment.
     */
    val viewModel: BitableRecommendViewModel by lazy {
        ViewModelProvider(this).get(BitableRecommendViewModel::class.java)
    }

    /**
     * Activity-scoped, so this is the same instance that other fragments of this activity get;
     * only its bitableTabChooseResponse is read here, for the home-page load report.
     */
    private val tabViewModel : BitableDefaultTabViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BitableDefaultTabViewModel::class.java)
    }

    lateinit var rvWaterfall: CommonRecyclerView
    private lateinit var emptyOrErrorView: UDEmptyState
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var adapter: BitableRecommendAdapter
    lateinit var layoutManager: FastScrollStaggerLayoutManager
    lateinit var itemDecoration: WaterfallItemDecoration
    /**
     * Nullable because it is built the first time the skeleton is shown and cleared in
     * onDestroyView, so a recreated view gets a new one.
     */
    var skeletonScreen: com.a.a.a_2? = null

    /**
     * Completely visible range (min first and max last over all spans) from the last exposure
     * update; -1 means no range yet, which makes the next update expose the whole visible range.
     */
    private var firstCompleteVisiblePos = -1
    private var lastCompleteVisiblePos = -1
    /**
     * Partially visible range from the same update, used for item timestamps and
     * effective-exposure reporting in startExposure and endExposure.
     */
    private var firstVisiblePos = -1
    private var lastVisiblePos = -1
    private var exposureStartTime: Long = 0
    private var createTime: Long = 0
    private var recommendReported = false
    private var userVisible = false

    /**
     * True while paging may start on its own; it is set false only after a failed load-more
     * response, which stops autoLoadMore until a later load-more succeeds.
     */
    private var loadMoreFinished: Boolean = true

    /**
     * Defaults to a record with home-page create time 0, which makes reportFirstLoad log an error
     * instead of sending the home-page report unless setReportData ran first.
     */
    private var reportData = HomePageTimeRecord(0L)

    /**
     * Starts true and is flipped to false by the first reportFirstLoad, so load times are reported
     * once per fragment instance even though every response calls it.
     */
    private val firstLoadReported = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before the view exists; the result arrives later through
        // recommendResponseLiveData, which delivers its latest value when observeViewModel
        // subscribes.
        viewModel.loadFirst()
        createTime = System.currentTimeMillis()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflate(inflater, R.layout.fragment_bitable_recommend, container, false)

        refreshLayout = view.findViewById(R.id.refresh_layout)
        rvWaterfall = view.findViewById(R.id.rv_waterfall)
        emptyOrErrorView = view.findViewById(R.id.error_view)

        initRefreshLayout()
        initRecyclerView()
        observeViewModel()

        // Only horizontal size matters: a change in top or bottom alone is ignored, and so is a
        // zero or negative width.
        view.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (left == oldLeft && right == oldRight) {
                return@addOnLayoutChangeListener
            }
            val width = right - left
            if (width <= 0) {
                return@addOnLayoutChangeListener
            }
            Logger.info("BitableRecommendFragment", "root view layout changed, width is : $width")
            // The column count is not changed here; the fragment only applies values that arrive
            // on spanCountLiveData.
            viewModel.onContainerSizeChanged(width)
        }

        return view
    }

    private fun initRefreshLayout() {
        refreshLayout.a(object : c_2 {
            override fun onRefresh(refreshLayout: h) {
                // Pull-to-refresh delegates to the view model; REFRESH responses are handled in
                // handleOnRefresh.
                viewModel.refresh()
            }
        })
        refreshLayout.a(BitableRecommendHeaderView(mContext))
        refreshLayout.a(false)
        refreshLayout.d(false)
        refreshLayout.f(false)
    }

    private fun initRecyclerView() {
        rvWaterfall.setHasFixedSize(true)
        rvWaterfall.itemAnimator = null
        rvWaterfall.setSceneTag("bitable_recommend")
        // The span count comes from the view model at creation time; later changes are applied by
        // the spanCountLiveData observer.
        layoutManager = FastScrollStaggerLayoutManager(viewModel.getSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the layout manager does not rebalance columns by itself, which is
        // why the first scroll listener invalidates span assignments when scrolling stops near the
        // top.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvWaterfall.layoutManager = layoutManager
        itemDecoration = WaterfallItemDecoration(layoutManager.spanCount)
        rvWaterfall.addItemDecoration(itemDecoration)
        rvWaterfall.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Each listener keeps its own position buffer sized to the current span count; it is
            // reallocated when the span count changes and otherwise reused, so scroll callbacks do
            // not allocate.
            private var cache: IntArray? = null

            private fun cachedPositions(): IntArray {
                if (cache == null || cache?.size != layoutManager.spanCount) {
                    cache = IntArray(layoutManager.spanCount)
                }
                return cache!!
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val positions = layoutManager.findFirstCompletelyVisibleItemPositions(cachedPositions())
                // Runs when scrolling stops with adapter position 1 fully visible in some column,
                // that is at the top of the list, forcing columns to be reassigned so gaps left by
                // earlier scrolling close.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && positions.contains(1)) {
                    layoutManager.invalidateSpanAssignments()
                }
            }
        })
        rvWaterfall.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var cache: IntArray? = null

            private fun cachedPositions(): IntArray {
                if (cache == null || cache?.size != layoutManager.spanCount) {
                    cache = IntArray(layoutManager.spanCount)
                }
                return cache!!
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is the vertical scroll delta, positive when moving down the list.
                autoLoadMore(dy, cachedPositions())
            }
        })
        rvWaterfall.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var cache: IntArray? = null
            private var cacheB: IntArray? = null

            private fun cachedPositions(): IntArray {
                if (cache == null || cache?.size != layoutManager.spanCount) {
                    cache = IntArray(layoutManager.spanCount)
                }
                return cache!!
            }

            private fun cachedPositionsB(): IntArray {
                if (cacheB == null || cacheB?.size != layoutManager.spanCount) {
                    cacheB = IntArray(layoutManager.spanCount)
                }
                return cacheB!!
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Two buffers are passed because updateExposureRange queries first and last
                // positions in turn; each array is reduced to a min or max before it is refilled.
                updateExposureRange(recyclerView, cachedPositions(), cachedPositionsB())
            }
        })

        val adapterListener = object : BitableRecommendAdapter.AdapterListener {
            // Clears the load-more state in the view model and forces another page; the response
            // reaches handleOnLoadMore.
            override fun onRetry() {
                viewModel.updateLoadMoreState(false)
                viewModel.loadMore(true)
            }

            override fun onItemClick(data: BitableRecommendItemData) {
                // Appends homepage_feed open-type and source parameters to the content URL before
                // routing, and reports the click only when a URL was present.
                if (data.contentUrl.isNullOrEmpty().not()) {
                    val url = Uri.parse(data.contentUrl)
                        .buildUpon()
                        .appendQueryParameter("ccm_open_type", "homepage_feed")
                        .appendQueryParameter("from", "homepage_feed")
                        .build()
                        .toString()
                    KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(url)
                    viewModel.reportClickContent(data)
                } else {
                    Logger.warn("BitableRecommendFragment", "url is empty can not navigate!! id: ${data.contentId}, title: ${data.title}")
                }
            }

        }
        adapter = BitableRecommendAdapter(adapterListener)
        rvWaterfall.adapter = adapter
    }

    private fun observeViewModel() {
        // Every response calls refreshLayout.b(true), is dispatched by load type, and then reaches
        // reportFirstLoad; time is taken on arrival so the report can split waiting time from
        // handling time.
        viewModel.recommendResponseLiveData.observe(viewLifecycleOwner, Observer {
            val time = System.currentTimeMillis()
            if (it.isSuccess()) {
                Logger.info("BitableRecommendFragment", "observe recommendResponseLiveData update and success, loadType: ${it.loadType}")
            } else {
                Logger.warn("BitableRecommendFragment", "observe recommendResponseLiveData update and error, loadType: ${it.loadType}, code: ${it.code}, msg: ${it.msg}")
            }
            refreshLayout.b(true)
            when (it.loadType) {
                RecommendLoadType.LOAD_FIRST -> {
                    handleOnLoadFirst(it)
                }
                RecommendLoadType.LOAD_MORE -> {
                    handleOnLoadMore(it)
                }
                RecommendLoadType.REFRESH -> {
                    handleOnRefresh(it)
                }
                else -> {
                }
            }
            reportFirstLoad(time)
        })

        // true shows the skeleton only once both list and adapter exist, creating it on the first
        // show and reusing it after; false calls b() on an existing skeleton.
        viewModel.showSkeletonLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (this::rvWaterfall.isInitialized && this::adapter.isInitialized) {
                    refreshLayout.setVisibility(View.VISIBLE)
                    refreshLayout.b(false)
                    refreshLayout.a(false)
                    if (skeletonScreen != null) {
                        skeletonScreen?.a()
                    } else {
                        // Built over rvWaterfall with the real adapter and the
                        // bitable_recommend_item_skeleton layout.
                        skeletonScreen = com.a.a.c_2.a(rvWaterfall)
                            .a(adapter)
                            .e(R.layout.bitable_recommend_item_skeleton)
                            .a(20)
                            .a(false)
                            .b(true)
                            .a()
                    }
                }
            } else {
                skeletonScreen?.b()
            }
        })

        // Skips updates before the list is set up or when the count is unchanged; otherwise the
        // adapter, layout manager and decoration get the new count, and decorations and span
        // assignments are invalidated so existing items reflow into the new columns.
        viewModel.spanCountLiveData.observe(viewLifecycleOwner, Observer {
            if (!this::layoutManager.isInitialized) {
                return@Observer
            }
            if (layoutManager.spanCount == it) {
                return@Observer
            }
            adapter.spanCount = it
            layoutManager.setSpanCount(it)
            itemDecoration.updateSpanCount(it)
            rvWaterfall.invalidateItemDecorations()
            layoutManager.invalidateSpanAssignments()
        })

        viewModel.loadMoreErrorStateLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setLoadMoreFinished(it)
        })
    }

    /**
     * Example: with 2 spans, last visible positions [14, 15] and 20 items, the array becomes [14,
     * 15, 1] after plus(1), the fold gives 15, and 15 >= 20 - 6 = 14, so loadMore runs; with 40
     * items it would not.
     */
    fun autoLoadMore(dy: Int, cachedPositions: IntArray) {
        // Only downward scrolls of more than 8 pixels are considered, so small jitters and upward
        // scrolls never start paging.
        if (dy > 8) {
            if (!loadMoreFinished) {
                return
            }
            // plus(1) appends the value 1 as an extra array element, so lastIndex is the largest
            // visible position but never below 1.
            val lastIndex = layoutManager.findLastVisibleItemPositions(cachedPositions).plus(1).fold(-1) { acc, position -> acc.coerceAtLeast(position) }
            if (lastIndex >= adapter.itemCount - 6) {
                Logger.info("BitableRecommendFragment", "autoLoadMore, lastIndex: $lastIndex, itemCount: ${adapter.itemCount}")
                viewModel.loadMore()
            }
        }
    }

    /**
     * Exposes only the items that became completely visible since the previous call and stores the
     * new ranges for startExposure and endExposure.
     */
    fun updateExposureRange(view: RecyclerView, cachedPositions: IntArray, cachedPositionsB: IntArray) {
        val layoutManager = view.layoutManager as StaggeredGridLayoutManager
        // startPosition and startPositionB share one buffer, and the two last positions share the
        // other; each result is reduced to a min or max before the buffer is reused, and an empty
        // array returns early.
        val startPosition = layoutManager.findFirstCompletelyVisibleItemPositions(cachedPositions).minOrNull() ?: return
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPositions(cachedPositionsB).maxOrNull() ?: return
        val startPositionB = layoutManager.findFirstVisibleItemPositions(cachedPositions).minOrNull() ?: return
        val lastPositionB = layoutManager.findLastVisibleItemPositions(cachedPositionsB).maxOrNull() ?: return
        // Skips the update unless at least two items are visible both completely and partially,
        // for example while positions are still -1.
        if (startPosition < 0 || lastPosition <= startPosition || startPositionB < 0 || lastPositionB <= startPositionB) {
            return
        }

        var exposureStart = -1
        var exposureEnd = -1

        // Example scrolling down: stored 4..9, now 6..12, so 9..12 is exposed. Scrolling up:
        // stored 4..9, now 2..7, so 2..4 is exposed. If neither end moved outward, both stay -1
        // and exposureItems receives -1, -1.
        if (lastCompleteVisiblePos >= 0 && firstCompleteVisiblePos >= 0) {
            if (lastPosition > lastCompleteVisiblePos) {
                // lastPosition变化了，需要按lastCompleteVisiblePos来进行曝光
                exposureStart = lastCompleteVisiblePos
                exposureEnd = lastPosition
            } else if (firstCompleteVisiblePos > startPosition) {
                // startPosition变化了，需要按startPosition来进行曝光
                exposureStart = startPosition
                exposureEnd = firstCompleteVisiblePos
            }
        } else {
            // No stored range yet (first update, or after a refresh reset), so the whole
            // completely visible range is exposed.
            exposureStart = startPosition
            exposureEnd = lastPosition
        }

        // Ranges are still stored below when the fragment is not visible, so startExposure can
        // expose them once it is.
        if (userVisible) {
            viewModel.exposureItems(exposureStart, exposureEnd)
        }

        firstCompleteVisiblePos = startPosition
        lastCompleteVisiblePos = lastPosition
        firstVisiblePos = startPositionB
        lastVisiblePos = lastPositionB
    }

    fun handleOnLoadFirst(response: BitableRecommendResponse) {
        if (response.isSuccess()) {
            Logger.info("BitableRecommendFragment", "handleOnLoadFirst, success")
            refreshLayout.setVisibility(View.VISIBLE)
            emptyOrErrorView.setVisibility(View.GONE)
            // Items from a first load are appended; missing data or contents leaves the adapter
            // unchanged but still updates the empty view.
            response.data?.contents?.let { adapter.appendItems(it) }
            // Cached content gets an exposure pass after the next layout; posting lets the layout
            // manager report positions for the newly added items.
            if (response.fromCache) {
                rvWaterfall.post {
                    updateExposureRange(rvWaterfall, IntArray(layoutManager.spanCount), IntArray(layoutManager.spanCount))
                }
            }
        }
        updateEmptyView(response)
    }

    fun handleOnLoadMore(response: BitableRecommendResponse) {
        if (response.isSuccess()) {
            Logger.info("BitableRecommendFragment", "handleOnLoadMore, success")
            response.data?.contents?.let { adapter.appendItems(it) }
            // A successful page re-enables automatic paging; a failure blocks it and sets the view
            // model's load-more state to true.
            setLoadMoreFinished(true)
        } else {
            Logger.warn("BitableRecommendFragment", "handleOnLoadMore, error: ${response.msg}")
            setLoadMoreFinished(false)
        }
    }

    fun handleOnRefresh(response: BitableRecommendResponse) {
        if (response.isSuccess()) {
            Logger.info("BitableRecommendFragment", "handleOnRefresh, success")
            // Clearing the stored complete range makes the posted update treat the replaced list
            // as a first exposure and report the whole visible range.
            firstCompleteVisiblePos = -1
            lastCompleteVisiblePos = -1
            // setItems replaces the list, where the other handlers append.
            response.data?.contents?.let { adapter.setItems(it) }
            rvWaterfall.post {
                updateExposureRange(rvWaterfall, IntArray(layoutManager.spanCount), IntArray(layoutManager.spanCount))
            }
        } else {
            Logger.warn("BitableRecommendFragment", "handleOnRefresh, error: ${response.msg}")
            context?.let {
                UDToast.show(it, R.string.CreationMobile_Common_Placeholder_FailedToLoad)
            }
        }
        refreshLayout.e(0)
        updateEmptyView(response)
    }

    private fun updateEmptyView(response: BitableRecommendResponse) {
        // Decides from the view model's accumulated item list, not from this response, so a failed
        // refresh over existing items keeps the list shown and only shows a toast.
        val list = viewModel.allRecommendItemLiveData.value
        if (list == null || list.isEmpty()) {
            Logger.warn("BitableRecommendFragment", "showErrorViewIfNeeded allRecommendItemLiveData is empty, success ${response.isSuccess()}")
            refreshLayout.setVisibility(View.GONE)
            // Success with no items shows the no-content illustration and text; failure shows the
            // 404 illustration with tap-to-retry text, and a click retries the same load type.
            emptyOrErrorView.setImageRes(if (response.isSuccess()) R.drawable.illustration_empty_neutral_no_content else R.drawable.illustration_empty_neutral_404)
            emptyOrErrorView.setDesc(requireContext().getString(if (response.isSuccess()) R.string.Bitable_Homepage_Mobile_NoContent_Desc else R.string.Bitable_Homepage_Mobile_TapToRetry_Desc))
            emptyOrErrorView.setVisibility(View.VISIBLE)
            emptyOrErrorView.setOnClickListener(RetryClickListener(response, this))
        } else {
            refreshLayout.setVisibility(View.VISIBLE)
            emptyOrErrorView.setVisibility(View.GONE)
        }
    }

    /**
     * Example: created at 1000 ms, response observed at 1600 and reporting at 1650 gives a total
     * of 650, 600 waiting and 50 handling.
     */
    fun reportFirstLoad(time: Long) {
        if (firstLoadReported.compareAndSet(true, false)) {
            val now = System.currentTimeMillis()
            RecommendReporter.reportLoadTime(now - createTime, time - createTime, now - time)
            if (reportData.homePageCreateTime != 0L) {
                // The home-page report measures from the home-page creation time and is tagged
                // with the recommend tab and the tab response's loadFrom, which may be null.
                RecommendReporter.reportHomePageLoadTime(now - reportData.homePageCreateTime, TabName.RECOMMEND.value, tabViewModel.bitableTabChooseResponse.value?.loadFrom, time - createTime, now - time)
            } else {
                Logger.error("BitableRecommendFragment", "homePageCreateTime is zero, check it!, time is: ${reportData.homePageCreateTime}")
            }
        }
    }

    /**
     * Visibility inside the tab container starts or ends an exposure session; the flag is also
     * read by onResume, onPause, scrollToTop and updateExposureRange.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        if (isVisibleToUser) {
            startExposure()
        } else {
            endExposure()
        }
    }

    /**
     * Resume and pause only open or close sessions while the tab is marked visible, so a hidden
     * tab reports nothing.
     */
    override fun onResume() {
        super.onResume()
        if (userVisible) {
            startExposure()
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisible) {
            endExposure()
        }
    }

    private fun startExposure() {
        // The visibility hint can arrive while the fragment is not attached to an activity;
        // nothing is recorded then.
        if (activity == null) {
            return
        }

        exposureStartTime = System.currentTimeMillis()
        // The page view is reported once per fragment instance, while stay time and item exposures
        // are reported per session.
        if (!recommendReported) {
            RecommendExposureReporter.reportView("recommend")
            recommendReported = true
        }
        // Uses ranges stored by the last updateExposureRange; before any update they are -1.
        viewModel.updateItemsTimestamp(firstVisiblePos, lastVisiblePos)
        viewModel.exposureItems(firstCompleteVisiblePos, lastCompleteVisiblePos)
    }

    private fun endExposure() {
        if (activity == null) {
            return
        }

        // Stay time is reported only if a session start was recorded.
        if (exposureStartTime > 0) {
            RecommendExposureReporter.reportStayTime(System.currentTimeMillis() - exposureStartTime)
        }
        // Partially visible items are passed for effective exposure, and completely visible items
        // have their exposure flags reset.
        viewModel.exposureEffectItems(firstVisiblePos, lastVisiblePos)
        viewModel.resetItemsExposureFlag(firstCompleteVisiblePos, lastCompleteVisiblePos)
    }

    override fun scrollToTop() {
        super.scrollToTop()
        // Only scrolls when the view exists and this tab is visible.
        if (this::rvWaterfall.isInitialized && userVisible) {
            rvWaterfall.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The skeleton is bound to the destroyed RecyclerView, so clearing it makes the next show
        // build a new one for the recreated view.
        skeletonScreen = null
    }

    /**
     * Keeps the failed or empty response only for its loadType, which selects the retry action.
     */
    class RetryClickListener : View.OnClickListener {
        private val response: BitableRecommendResponse
        private val fragment: BitableRecommendFragment

        constructor(response: BitableRecommendResponse, fragment: BitableRecommendFragment) {
            this.response = response
            this.fragment = fragment
        }

        override fun onClick(view: View) {
            // LOAD_FIRST retries the first load and REFRESH retries a refresh, both with true; any
            // other load type does nothing. The comparison is by reference.
            if (this.response.loadType === RecommendLoadType.LOAD_FIRST) {
                fragment.viewModel.loadFirst(true)
            } else if (this.response.loadType === RecommendLoadType.REFRESH) {
                fragment.viewModel.refresh(true)
            }
        }
    }

    /**
     * Must be called before the first response is observed for the home-page load time to be
     * reported.
     */
    fun setReportData(data: HomePageTimeRecord) {
        this.reportData = data
    }

    /**
     * Keeps the fragment's paging gate and the view model's load-more state opposite each other:
     * true sends false, and failure sends true.
     */
    private fun setLoadMoreFinished(value: Boolean) {
        loadMoreFinished = value
        viewModel.updateLoadMoreState(!value)
    }

}
