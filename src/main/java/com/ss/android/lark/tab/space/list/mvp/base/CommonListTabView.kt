/*
 * Builds its whole view tree in code inside create: a FrameLayout holding the list, an empty state
 * and a centered spinner. Row taps, the more button and load-more requests go to a delegate set
 * through setViewDelegate. The presenter feeds rows back through showData and drives the spinner
 * through setRefreshing, showLoading and hideLoading. create must run before any method that
 * touches the views, since they are lateinit. destroy drops the delegate, so later taps and
 * scrolls reach nobody.
 */
package com.ss.android.lark.tab.space.list.mvp.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.mvp.SpaceListContract
import com.ss.android.lark.tab.space.list.mvp.base.adapter.BinderRecyclerAdapter

/**
 * The list of a chat tab (such as Docs): the rows, a spinner while loading, and an empty state
 * when there are none. Tapping a row hands it to the delegate; its "more" button asks the
 * delegate for the row's actions.
 */
open class CommonListTabView<T : BaseListViewData>(private val activity: Activity?, val config: Config) :
    SpaceListContract.SpaceListView<T> {
    /** How the list looks: the empty state's picture. */
    class Config(val emptyImageRes: Int = 0)

    private var delegate: SpaceListContract.SpaceListView.SpaceListViewDelegate<T>? = null
    lateinit var rootView: FrameLayout
        private set
    lateinit var recyclerView: RecyclerView
        private set
    private lateinit var emptyView: LinearLayout
    private lateinit var emptyImage: ImageView
    private lateinit var loadingView: ProgressBar
    lateinit var adapter: BinderRecyclerAdapter<T>
        private set
    private var loadMoreEnabled = false

    override val context: Context?
        get() = activity

    override fun setViewDelegate(viewDelegate: SpaceListContract.SpaceListView.SpaceListViewDelegate<T>?) {
        delegate = viewDelegate
    }

    override fun create() {
        // Throws IllegalArgumentException when the view was built without an activity.
        val context = requireNotNull(activity)
        rootView = FrameLayout(context)
        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BinderRecyclerAdapter(context, object : BinderRecyclerAdapter.ItemActionListener<T> {
            override fun onItemClick(data: T, position: Int) {
                delegate?.onItemClick(data, position)
            }

            // Every extra button, whatever its clickId, reaches the delegate as a long click.
            override fun onItemClickExtra(data: T, position: Int, clickId: String?) {
                delegate?.onItemLongClick(data, position)
            }
        })
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page only when all of these hold: load-more is on, the user is
                // scrolling down, the list has reached its bottom and can't scroll further down,
                // and the delegate says more exists. It uses the same callback as pullData, with
                // false and no search.
                if (loadMoreEnabled && dy > 0 && !view.canScrollVertically(1) && delegate?.hasMore() == true) {
                    delegate?.onLoadResult(false, null)
                }
            }
        })
        emptyView = LinearLayout(context)
        emptyView.orientation = LinearLayout.VERTICAL
        emptyImage = ImageView(context)
        emptyView.addView(emptyImage)
        emptyView.visibility = View.GONE
        loadingView = ProgressBar(context)
        loadingView.visibility = View.GONE
        // Order matters: a FrameLayout draws later children on top, so the spinner, added last and
        // centered, shows over both the list and the empty state.
        rootView.addView(recyclerView)
        rootView.addView(emptyView)
        rootView.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    override fun destroy() {
        delegate = null
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) showLoading() else hideLoading()
    }

    override fun showData(collaList: List<T>?, isFirstPage: Boolean) {
        // Every call replaces all rows; null counts as an empty list and brings up the empty
        // state.
        adapter.resetAll(collaList ?: emptyList())
        if (collaList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /** Shows the empty state in place of the rows. */
    open fun showEmptyState() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        // A resource id of 0 sets no picture, so the image keeps whatever it showed before.
        if (config.emptyImageRes != 0) {
            emptyImage.setImageResource(config.emptyImageRes)
        }
    }

    fun getEmptyImageView(): ImageView = emptyImage

    fun isEmptyStateShown(): Boolean = emptyView.visibility == View.VISIBLE

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun addScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        loadMoreEnabled = enable
    }

    /** Loads the list again; [search] narrows it. */
    override fun pullData(search: String?) {
        // The spinner shows before the delegate is asked, and this class never hides it on its
        // own; that is left to setRefreshing(false) or hideLoading.
        showLoading()
        delegate?.onLoadResult(true, search)
    }
}
