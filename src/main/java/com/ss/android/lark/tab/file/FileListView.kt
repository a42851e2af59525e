/*
 * Drives a file search screen: a search box, a result list with load-more paging and three
 * alternative panels (results, empty, failed), all tied to SearchResultViewModel. Typing posts the
 * text as the search key; the key observer then raises either the recommend flag (empty key) or
 * the search flag, and the recommend, search and error LiveData decide which panel is visible.
 * onCreate must bind the views before init runs, since every setup step touches the bound fields.
 * Paging is triggered from the pull frame's footer, gated by viewModel.canLoadMore, and posts
 * loadMoreFlag.
 */
package com.ss.android.lark.tab.file

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.utils.KeyboardUtils
import com.norriren.framework.utils.ViewUtils
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.info.SearchMessageInfo
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.utils.SimpleTextWatcher
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.ChatWindowPtrLoadingHeader
import com.ss.android.lark.widget.ptr.LKUIPtrClassicFrameLayout
import com.ss.android.lark.widget.ptr.LKUIPtrDefaultHandler2
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout
import com.ss.android.lark.widget.util.ListScrollHelper

/**
 * A Widget whose views come from rootView through ButterKnife; the ids in the BindView annotations
 * must exist in that layout or binding fails.
 */
class FileListView(val context: Context, private val rootView: View, val viewModel: SearchResultViewModel) : Widget() {

    /**
     * Assigned in setupRecyclerView, so any use before init has run would throw.
     */
    lateinit var mAdapter: FileListAdapter

    @BindView(13310)
    lateinit var mSearchResultRv: RecyclerView

    @BindView(13184)
    lateinit var mPtrFrame: LKUIPtrClassicFrameLayout

    @BindView(13502)
    lateinit var mSearchEt: SupportCopyPasteEditText

    @BindView(11305)
    lateinit var mDeleteIcon: ImageView

    @BindView(12275)
    lateinit var mLoadEmptyView: LinearLayout

    @BindView(13906)
    lateinit var mSearchEmptyTip: TextView

    @BindView(12276)
    lateinit var mLoadFailedView: View

    private fun init() {
        observeLiveData()
        setupRecyclerView()
        setupPtrFrame()
        setupSearchBox()
    }

    private fun observeLiveData() {
        viewModel.recommendListLiveData.observe(this, object : Observer<List<SearchMessageInfo>> {

            // An empty recommendation list shows the pull-empty tip instead of an empty list.
            override fun onChanged(searchResultItems: List<SearchMessageInfo>) {
                if (searchResultItems.isEmpty()) {
                    showPullEmpty()
                } else {
                    showResults(searchResultItems)
                }
            }
        })
        viewModel.searchKeyLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(key: String?) {
                // An empty or null key means the box was cleared, so recommendations are requested
                // instead of a search.
                if (key.isNullOrEmpty()) {
                    viewModel.loadRecommendFlag.postValue(true)
                } else {
                    viewModel.loadSearchFlag.postValue(true)
                }
            }

        })
        viewModel.searchListLiveData.observe(this, object : Observer<List<SearchMessageInfo>> {

            // Search and recommend results share showResults, and differ only in which empty tip
            // appears.
            override fun onChanged(searchResultItems: List<SearchMessageInfo>) {
                if (searchResultItems.isEmpty()) {
                    showSearchEmpty()
                } else {
                    showResults(searchResultItems)
                }
            }
        })
        viewModel.errorLiveData.observe(this, object : Observer<ErrorResult> {
            override fun onChanged(error: ErrorResult) {
                showLoadFailed()
            }

        })
    }

    private fun setupRecyclerView() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mSearchResultRv.layoutManager = layoutManager
        // With no item animator, items are replaced without change animations when the list is
        // resubmitted.
        mSearchResultRv.itemAnimator = null
        mAdapter = FileListAdapter()
        mSearchResultRv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mSearchResultRv.adapter = mAdapter
        ListScrollHelper.bind(context, mPtrFrame, mSearchResultRv, object : ListScrollHelper.ScrollCallback {
            // Position, counted from the end of the list, at which more items are requested
            override fun getOffset(): Int {
                // With 20 items this returns 13; with fewer than 7 items it goes negative, for
                // example -2 for 5 items.
                return mAdapter.itemCount - 7
            }

            override fun canScroll(): Boolean {
                return false
            }
        })
        // The icon is replaced only if the empty view's first child is an ImageView; otherwise the
        // layout's own image stays.
        val emptyIconView = mLoadEmptyView.getChildAt(0)
        if (emptyIconView is ImageView) {
            emptyIconView.setImageResource(R.drawable.illustration_empty_neutral_no_file)
        }
    }

    private fun setupPtrFrame() {

        val header: ChatWindowPtrLoadingHeader = ChatWindowPtrLoadingHeader(context)

        // The loading view is also used as the footer, so it serves as the load-more indicator at
        // the bottom of the list.
        mPtrFrame.setKeepHeaderWhenRefresh(true)
        mPtrFrame.setFooterView(header)
        mPtrFrame.addPtrUIHandler(header)
        mPtrFrame.disableWhenHorizontalMove(true)

        mPtrFrame.setPtrHandler(object : LKUIPtrDefaultHandler2() {
            override fun checkCanDoRefresh(frame: LKUIPtrFrameLayout, content: View, header: View): Boolean {
                return false
            }

            // Pull-to-refresh is disabled, only loading more is supported
            override fun onRefreshBegin(frame: LKUIPtrFrameLayout) {

            }

            override fun onLoadMoreBegin(frame: LKUIPtrFrameLayout) {
                // Clearing focus hides the keyboard through the focus listener only when the box
                // is empty, so the keyboard is also hidden explicitly here for the non-empty case.
                mSearchEt.clearFocus()
                KeyboardUtils.hideKeyboard(context)
                viewModel.loadMoreFlag.postValue(true)
            }

            override fun checkCanDoLoadMore(frame: LKUIPtrFrameLayout, content: View, footer: View): Boolean {
                // Load-more starts only when the frame's own check passes and the view model
                // reports that more pages exist.
                return super.checkCanDoLoadMore(frame, content, footer) && viewModel.canLoadMore
            }
        })
    }

    private fun setupSearchBox() {
        // A null text gives null == false, which is false, so the delete icon starts hidden.
        mDeleteIcon.visibility = if (mSearchEt.text?.isEmpty() == false) View.VISIBLE else View.GONE
        mSearchEt.isFocusable = true
        mSearchEt.isFocusableInTouchMode = true

        ViewUtils.setPadding(mSearchEt, UIHelper.dp2px(36F), UIHelper.dp2px(9F), UIHelper.dp2px(0F), UIHelper.dp2px(9F))

        mSearchEt.addTextChangedListener(textWatcher)

        mSearchEt.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val imm: InputMethodManager? = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                if (hasFocus) {
                    // When focus is lost, the keyboard is hidden only if the box is empty, so a
                    // typed query keeps the keyboard up.
                    imm?.showSoftInput(mSearchEt, InputMethodManager.SHOW_FORCED)
                } else if (TextUtils.isEmpty(mSearchEt.text)) {
                    imm?.hideSoftInputFromWindow(mSearchEt.windowToken, 0)
                }
            }
        }
        mDeleteIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text runs afterTextChanged, which posts an empty key and so
                // switches the list back to recommendations.
                mSearchEt.setText("")
            }
        })
    }

    // The search click is reported only on the first text change
    private var hasTextChanged = false

    /**
     * Created on first access in setupSearchBox; the same instance stays attached for the widget's
     * lifetime.
     */
    private val textWatcher: SimpleTextWatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The flag is never reset here, so at most one search click is reported per widget
                // instance.
                if (!hasTextChanged) {
                    ChatTabHitPoint.sendClickEvent(
                        ChatTabHitPoint.ChatTabExtraParam.Click.SEARCH,
                        ChatTabHitPoint.ChatTabExtraParam.Target.NONE
                    )
                    hasTextChanged = true
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The delete icon is shown exactly when the box holds text, matching the initial
                // rule in setupSearchBox.
                mDeleteIcon.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                if (s.isEmpty()) {
                    // postValue delivers on the main thread, and rapid edits posted before
                    // delivery reach observers only as the latest value.
                    viewModel.searchKeyLiveData.postValue("")
                } else {
                    viewModel.searchKeyLiveData.postValue(s.toString())
                }
            }
        }
    }

    fun showPullEmpty() {
        // Each panel switch ends any running load-more, so the footer indicator never stays on
        // after a response.
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.VISIBLE
        mLoadFailedView.visibility = View.GONE
        // Only the tip text differs from showSearchEmpty; both share the same empty panel.
        mSearchEmptyTip.setText(R.string.Lark_Legacy_PullEmptyResult)
    }

    fun showSearchEmpty() {
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.VISIBLE
        mLoadFailedView.visibility = View.GONE
        mSearchEmptyTip.setText(R.string.Lark_Legacy_SearchEmpty)
    }


    fun showLoadFailed() {
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.GONE
        // The tip text is left unchanged here because the empty panel is hidden.
        mLoadFailedView.visibility = View.VISIBLE
    }

    override fun onCreate() {
        super.onCreate()
        // Views are bound before init, since init reads the bound fields immediately.
        ButterKnife.bind(this, rootView)
        init()
    }

    override fun isInitRequired(): Boolean {
        return false
    }

    fun showResults(data: List<SearchMessageInfo>) {
        // Items are submitted before the frame is made visible, so the list shows the new data
        // when it reappears.
        mAdapter.submitItems(data)
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.VISIBLE
        mLoadEmptyView.visibility = View.GONE
        mLoadFailedView.visibility = View.GONE
    }

    companion object
}
