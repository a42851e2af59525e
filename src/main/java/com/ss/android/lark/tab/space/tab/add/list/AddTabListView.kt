/*
 * Builds the screen for adding a tab, with a title bar that has a cancel action, a search field
 * and a paged result list that switches between list, empty and failed states. Typed text flows
 * through SearchTextWatcher into a collector holding the unrecognized-URL and search processors.
 * Pasted text instead runs through a separate collector of the doc and recognized-URL processors,
 * which detaches that watcher while it works. The processors report back through observers
 * registered in observeStages, which either fill the list directly or set the field's text with
 * the watcher reattached. Search-key changes post load flags on the view model, whose list and
 * error LiveData then drive showList and the empty or failed states.
 */
package com.ss.android.lark.tab.space.tab.add.list

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bytedance.hotfix.PatchProxy
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.utils.KeyboardUtils
import com.norriren.framework.utils.PaddingUtils
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.jxlh.R2
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.DocPreviewEntity
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.stage.DocStageProcessor
import com.ss.android.lark.tab.space.tab.add.list.stage.NoOpStageCollector
import com.ss.android.lark.tab.space.tab.add.list.stage.SearchStageProcessor
import com.ss.android.lark.tab.space.tab.add.list.stage.StageCollector
import com.ss.android.lark.tab.space.tab.add.list.stage.StageProcessor
import com.ss.android.lark.tab.space.tab.add.list.stage.RecognizedUrlStageProcessor
import com.ss.android.lark.tab.space.tab.add.list.stage.UnrecognizedUrlStageProcessor
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.CommonTitleBarConstants
import com.ss.android.lark.utils.SimpleTextWatcher
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.ChatWindowPtrLoadingHeader
import com.ss.android.lark.widget.ptr.LKUIPtrClassicFrameLayout
import com.ss.android.lark.widget.ptr.LKUIPtrDefaultHandler2
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout
import com.ss.android.lark.widget.util.ListScrollHelper

/**
 * Passed as the lifecycle owner to every observer registered in observeStages, so those observers
 * follow this widget's lifecycle.
 */
class AddTabListView : Widget {

    private val context: Context
    private val rootView: View
    private val viewModel: AddTabListViewModel
    private lateinit var mAdapter: AddTabListAdapter
    private val viewDependency: ViewDependency
    /**
     * The shared search watcher is null until setupSearchBar creates it. PauseWatcherCollector
     * detaches it and the stage observers reattach it, so that pasted text a processor handles
     * does not also run a search.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Each processor is created lazily from the view model on first use. observeStages casts each
     * one to its concrete class, so the types built here must stay the ones cast there or the
     * casts throw.
     */
    private val docStageProcessor: StageProcessor by lazy { DocStageProcessor(viewModel) }
    private val urlRecognizedStageProcessor: StageProcessor by lazy { RecognizedUrlStageProcessor(viewModel) }
    private val urlUnRecognizeStageProcessor: StageProcessor by lazy { UnrecognizedUrlStageProcessor(viewModel) }
    private val searchStageProcessor: StageProcessor by lazy { SearchStageProcessor(viewModel) }

    @BindView(R2.id.title_bar)
    lateinit var mTitleBar: CommonTitleBar

    @BindView(R2.id.empty_displayer)
    lateinit var mLoadEmptyView: View
    @BindView(R2.id.tv_search_empty)
    lateinit var mSearchEmptyTip: TextView
    @BindView(R2.id.failed_displayer)
    lateinit var mLoadFailedView: View
    @BindView(R2.id.rcv_search)
    lateinit var mSearchResultRv: RecyclerView
    @BindView(R2.id.ptr_layout)
    lateinit var mPtrFrame: LKUIPtrClassicFrameLayout

    @BindView(R2.id.layout_search_bar)
    lateinit var mSearchBar: ConstraintLayout
    @BindView(R2.id.et_search)
    lateinit var mSearchEt: SupportCopyPasteEditText
    @BindView(R2.id.iv_delete)
    lateinit var mDeleteIcon: ImageView

    constructor(
        context: Context,
        rootView: View,
        viewModel: AddTabListViewModel,
        viewDependency: ViewDependency
    ) {
        this.context = context
        this.rootView = rootView
        this.viewModel = viewModel
        this.viewDependency = viewDependency
    }

    override fun onCreate() {
        super.onCreate()

        // Binds every @BindView field from rootView; those fields are lateinit, so initViews must
        // run after this.
        ButterKnife.bind(this, rootView)
        initViews()
    }

    override fun isInitRequired(): Boolean {
        return false
    }

    private fun setupTitleBar() {

        mTitleBar.setTitle(R.string.Lark_Groups_AddTabsTitle)
        mTitleBar.setLeftTextOnly(CommonTitleBarConstants.TEXT_CANCEL)
        mTitleBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Like every PatchProxy guard in this class, a supported proxy call ends the
                // method before its own body runs.
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 326978).isSupported) {
                    return
                }
                // Cancelling is left to the host through ViewDependency.
                viewDependency.onCancel()
            }
        })
    }

    private fun setupSearchBar() {
        //搜索
        mDeleteIcon.visibility = View.GONE
        mSearchEt.isFocusable = true
        mSearchEt.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(mSearchEt)
        // Leaves 36dp on the left and 9dp above and below the text, with no right padding.
        val left = UIHelper.dp2px(36.0f)
        val top = UIHelper.dp2px(9.0f)
        val right = UIHelper.dp2px(0.0f)
        val bottom = UIHelper.dp2px(9.0f)
        PaddingUtils.setPadding(mSearchEt, left, top, right, bottom)
        mSearchEt.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (PatchProxy.proxy(arrayOf(v, if (hasFocus) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 326967).isSupported) {
                    return
                }
                val inputMethodManager = ContextCompat.getSystemService(
                    context,
                    InputMethodManager::class.java
                )
                // Gaining focus forces the keyboard up, while losing focus hides it only when the
                // field is empty, so a typed query keeps the keyboard open.
                if (hasFocus) {
                    inputMethodManager?.showSoftInput(mSearchEt, InputMethodManager.SHOW_FORCED)
                } else if (TextUtils.isEmpty(mSearchEt.text)) {
                    inputMethodManager?.hideSoftInputFromWindow(mSearchEt.windowToken, 0)
                }
            }
        }

        mDeleteIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 326968).isSupported) {
                    return
                }
                // Clearing the text fires both text watchers, so the delete icon hides and the
                // empty text goes through the search collector.
                mSearchEt.setText("")
            }
        })

        // The collector receives the unrecognized-URL processor first and the search processor
        // second, in the order of these addProcessor calls.
        textWatcher = SearchTextWatcher(NoOpStageCollector()
            .addProcessor(urlUnRecognizeStageProcessor)
            .addProcessor(searchStageProcessor))
        mSearchEt.addTextChangedListener(textWatcher)
        // This second watcher is separate and only toggles the delete icon, so it keeps working
        // while the search watcher is detached.
        mSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 326969).isSupported) {
                    return
                }
                super.afterTextChanged(editable)
                if (editable.isNotEmpty()) {
                    mDeleteIcon.visibility = View.VISIBLE
                } else {
                    mDeleteIcon.visibility = View.GONE
                }
            }
        })

        // Pasted text uses its own collector of the doc and recognized-URL processors, and
        // PauseWatcherCollector detaches the search watcher while they work.
        val pauseWatcherCollector = PauseWatcherCollector()
            .addProcessor(docStageProcessor)
            .addProcessor(urlRecognizedStageProcessor)

        mSearchEt.mPasteListener = object : SupportCopyPasteEditText.PasteCallback {
            override fun onPaste(pasteStr: CharSequence, start: Int, end: Int) {
                if (PatchProxy.proxy(arrayOf(pasteStr, start, end), this, changeQuickRedirect, false, 326970).isSupported) {
                    return
                }
                // The paste replaces the range between start and end of the current text. For
                // example, "ab" with "b" selected and pasted "cd" is processed as "acd".
                val current = mSearchEt.text.toString()
                // minOf and maxOf accept start and end in either order. With "abcd", start 3, end
                // 1 and paste "X", this gives "a" + "X" + "d" = "aXd".
                val text = current.substring(0, minOf(start, end)) + pasteStr + current.substring(maxOf(start, end))
                // Only the rebuilt string is handed to the paste processors here.
                pauseWatcherCollector.processText(text)
            }
        }

        mSearchResultRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 326971).isSupported) {
                    return
                }
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag on the list drops focus and hides the keyboard, so the keyboard
                // does not cover results being scrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mSearchEt.clearFocus()
                    KeyboardUtils.hideKeyboard(context)
                }
            }
        })
    }

    private fun setupPullToRefresh() {

        val loadingHeader = ChatWindowPtrLoadingHeader(context)
        mPtrFrame.setKeepHeaderWhenRefresh(true)
        // The loading header is installed as the footer, so it shows during load-more rather than
        // during a pull-down.
        mPtrFrame.setFooterView(loadingHeader)
        mPtrFrame.addPtrUIHandler(loadingHeader)
        mPtrFrame.disableWhenHorizontalMove(true)
        mPtrFrame.setPtrHandler(object : LKUIPtrDefaultHandler2() {
            override fun onRefreshBegin(frame: LKUIPtrFrameLayout) {
                if (PatchProxy.proxy(arrayOf(frame), this, changeQuickRedirect, false, 326972).isSupported) {
                    return
                }
            }

            // Returns false unless the proxy overrides it, so a pull-down refresh never starts and
            // onRefreshBegin has nothing to do.
            override fun checkCanDoRefresh(
                frame: LKUIPtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                val result = PatchProxy.proxy(arrayOf(frame, content, header), this, changeQuickRedirect, false, 326973)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return false
            }


            override fun onLoadMoreBegin(frame: LKUIPtrFrameLayout) {
                if (PatchProxy.proxy(arrayOf(frame), this, changeQuickRedirect, false, 326974).isSupported) {
                    return
                }
                mSearchEt.clearFocus()
                KeyboardUtils.hideKeyboard(context)
                // Posting loadMoreFlag asks the view model for the next page. The result returns
                // through the list LiveData, and every show method it leads to calls
                // refreshComplete to end the loading state.
                viewModel.loadMoreFlag.postValue(true)
            }

            override fun checkCanDoLoadMore(frame: LKUIPtrFrameLayout, content: View, footer: View): Boolean {
                val result = PatchProxy.proxy(arrayOf(frame, content, footer), this, changeQuickRedirect, false, 326975)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Load-more needs both the default position check and viewModel.canLoadMore.
                return super.checkCanDoLoadMore(frame, content, footer) && viewModel.canLoadMore
            }
        })
    }

    private fun setupRecyclerView() {

        val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mSearchResultRv.layoutManager = layoutManager
        mSearchResultRv.itemAnimator = null
        mAdapter =
            AddTabListAdapter(
                context,
                viewDependency
            )
        mSearchResultRv.overScrollMode = View.OVER_SCROLL_NEVER
        mSearchResultRv.adapter = mAdapter
        ListScrollHelper.setupLoadMore(
            context,
            mPtrFrame,
            mSearchResultRv,
            object : ListScrollHelper.ScrollCallback {
                override fun getThreshold(): Int {
                    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 326977)
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    // The threshold is the item count minus 7, which is 13 with 20 items and -2
                    // with 5 items. ListScrollHelper decides how the value is used.
                    return mAdapter.itemCount - 7
                }

                override fun canLoadMore(): Boolean {
                    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 326976)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    return viewModel.canLoadMore
                }
            })
    }

    private fun initViews() {
        // Observers are registered before the search bar exists, and they read textWatcher only
        // when they fire.
        observeStages()
        setupTitleBar()
        setupRecyclerView()
        setupPullToRefresh()
        setupSearchBar()
    }

    private fun observeStages() {

        (docStageProcessor as DocStageProcessor).observeDocPreview(this, Observer<DocPreviewEntity?> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326979).isSupported) {
                return@Observer
            }
            if (it != null) {
                // The watcher is reattached before setText, so the shown text (displayText, or
                // else originalText) passes through the search collector; the cursor then moves to
                // the end.
                mSearchEt.addTextChangedListener(textWatcher)
                val text = it.displayText ?: it.originalText
                mSearchEt.setText(text)
                val length = text.length;
                mSearchEt.setSelection(length)
            }
        })

        (urlRecognizedStageProcessor as RecognizedUrlStageProcessor).observeUrlEntity(this, Observer<AddTabListViewModel.UrlInlineEntity?> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326981).isSupported) {
                return@Observer
            }
            if (it == null) return@Observer

            // A valid URL becomes a single recognized card, and the watcher returns without the
            // text changing. An invalid one is written back into the field with the watcher
            // attached, so it is searched as ordinary text.
            if (it.isValid) {
                showList(arrayListOf(UrlRecognizedViewData.from(it)))
                mSearchEt.addTextChangedListener(textWatcher)
            } else {
                mSearchEt.addTextChangedListener(textWatcher)
                mSearchEt.setText(it.url)
                val length = it.url.length
                mSearchEt.setSelection(length)
            }
        })

        (urlUnRecognizeStageProcessor as UnrecognizedUrlStageProcessor).observeUnRecognized(this, Observer<UrlUnRecognizedViewData?> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326982).isSupported) {
                return@Observer
            }
            if (it == null) return@Observer

            // The unrecognized-URL result replaces the list as a single item.
            showList(arrayListOf(it))
        })


        (searchStageProcessor as SearchStageProcessor).observeSearchKey(this, Observer<String?> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326984).isSupported) {
                return@Observer
            }
            // A null or empty key loads recommendations, and any other key runs a search.
            if (TextUtils.isEmpty(it)) {
                viewModel.loadRecommendFlag.postValue(true)
            } else {
                viewModel.loadSearchFlag.postValue(true)
            }

        })

        viewModel.recommendListLiveData.observe(this, Observer<List<SpaceSelectViewData>> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326985).isSupported) {
                return@Observer
            }
            // While the view model holds an unrecognized-URL card, recommendation results are
            // dropped so they do not replace that card.
            if (viewModel.urlUnRecognizedViewData.value != null) return@Observer

            if (it.isEmpty()) {
                showRecentEmpty()
            } else {
                showList(it)
            }
        })

        viewModel.searchListLiveData.observe(this, Observer<List<SpaceSelectViewData>> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326986).isSupported) {
                return@Observer
            }
            // Search results are dropped for the same reason while an unrecognized-URL card is
            // held.
            if (viewModel.urlUnRecognizedViewData.value != null) return@Observer

            if (it.isEmpty()) {
                showSearchEmpty()
            } else {
                showList(it)
            }
        })

        viewModel.errorLiveData.observe(this, Observer<ErrorResult> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 326987).isSupported) {
                return@Observer
            }
            // The contents of the error are not used; any error switches the screen to the failed
            // state.
            showError()
        })
    }

    /**
     * After each show method exactly one of the list, the empty view and the failed view is
     * visible, and refreshComplete ends any load-more in progress.
     */
    fun showList(items: List<AddTabBaseViewData<*>>) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 327017).isSupported) {
            return
        }
        mAdapter.setData(items)

        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.VISIBLE
        mLoadEmptyView.visibility = View.GONE
        mLoadFailedView.visibility = View.GONE
    }

    fun showError() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 326994).isSupported) {
            return
        }
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.GONE
        mLoadFailedView.visibility = View.VISIBLE
    }

    fun showSearchEmpty() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 326993).isSupported) {
            return
        }
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.VISIBLE
        mLoadFailedView.visibility = View.GONE
        // Uses the same empty view as showRecentEmpty but with the search tip text.
        mSearchEmptyTip.setText(R.string.Lark_Legacy_SearchEmpty)
    }

    fun showRecentEmpty() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 327010).isSupported) {
            return
        }
        mPtrFrame.refreshComplete()
        mPtrFrame.visibility = View.GONE
        mLoadEmptyView.visibility = View.VISIBLE
        mLoadFailedView.visibility = View.GONE
        mSearchEmptyTip.setText(R.string.Lark_Legacy_RecentEmpty)
    }

    /**
     * Host callbacks: onCancel is called from the title bar, and the same object is passed to
     * AddTabListAdapter.
     */
    interface ViewDependency {

        fun onCancel()

        fun onUrlUnRecognized(data: UrlUnRecognizedViewData)

        fun onUrlRecognized(data: UrlRecognizedViewData)

        fun onSpaceSelected(data: SpaceSelectViewData)
    }

    /**
     * This collector pauses the search watcher around paste processing.
     */
    inner class PauseWatcherCollector : StageCollector() {
        override fun onTextChanged(text: String) {
            if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 326963).isSupported) {
                return
            }
            // Detaches the search watcher so that text produced by the paste processors does not
            // reach the search processors.
            mSearchEt.removeTextChangedListener(textWatcher)
        }

        override fun onTextCommitted(handled: Boolean, text: String) {
            if (PatchProxy.proxy(arrayOf(if (handled) 1.toByte() else 0.toByte(), text), this, changeQuickRedirect, false, 326964).isSupported) {
                return
            }
            // If no processor handled the text, the watcher is reattached at once; if one did, its
            // observer in observeStages reattaches it before changing the field.
            if (!handled) {
                mSearchEt.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Passes each edited text, as a String, to the collector given at construction.
     */
    inner class SearchTextWatcher : SimpleTextWatcher {
        private val stageCollector: StageCollector

        constructor(watcherProcessor: StageCollector) {
            this.stageCollector = watcherProcessor
        }

        override fun afterTextChanged(editable: Editable) {
            if (PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 326965).isSupported) {
                return
            }
            stageCollector.processText(editable.toString())
        }
    }

    /**
     * changeQuickRedirect is passed to every PatchProxy.proxy call in this class. When the proxy
     * reports isSupported, the calling method returns at once, or returns the proxy's result where
     * a value is required.
     */
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null
    }

}
