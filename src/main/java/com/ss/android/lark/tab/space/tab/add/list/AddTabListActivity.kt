/*
 * Builds the add-tab list page: it reads the chat id, makes the page's view model, loads the list
 * view as a widget, and runs document searches whenever the model's load flags turn true. Searches
 * go through a search service and end in the model's recommend list, search list or error, which
 * the view observes. The view calls back through the ViewDependency methods. Each pick hands the
 * item and the chat id to AddTabPageLauncher, and cancel finishes the page.
 */
package com.ss.android.lark.tab.space.tab.add.list

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.service.compatible.SearchService
import com.ss.android.lark.tab.space.tab.add.common.AddTabPageLauncher
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.framework.larkwidget.WidgetManager

/**
 * The page that picks what a new chat tab opens, for the chat in the "chat_id" extra: recent
 * documents, documents found by the typed text, or a typed or pasted link (recognized by the URL
 * stages). Picking one opens the page that names the tab.
 */
class AddTabListActivity : FragmentActivity(), AddTabListView.ViewDependency {
    /**
     * Set in onCreate before any widget or observer can read it; reading it earlier throws.
     */
    lateinit var viewModel: AddTabListViewModel
        private set
    private val searchService = SearchService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty chat id rather than null, so the model can always be
        // built.
        val chatId = intent.getStringExtra(AddTabPageLauncher.EXTRA_CHAT_ID) ?: ""
        val root = layoutInflater.inflate(R.layout.fragment_chat_tab_add_list, null)
        setContentView(root)
        // The factory runs only when this activity has no model yet. After a configuration change,
        // the kept model comes back with its first chat id.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AddTabListViewModel(chatId) as T
        })[AddTabListViewModel::class.java]
        WidgetManager.create(this, root).loadWidget(AddTabListView(this, root, viewModel, this))
        // Only a true value starts a search, and setting a flag to false does nothing here. The
        // recommend flag searches with an empty query.
        viewModel.loadRecommendFlag.observe(this, Observer { if (it) searchDocs("", recommend = true) })
        viewModel.loadSearchFlag.observe(this, Observer { if (it) searchDocs(viewModel.searchKeyLiveData.value ?: "", recommend = false) })
        // Set here so the recent documents load on first open; the observer fires once the
        // activity is started.
        viewModel.loadRecommendFlag.value = true
    }

    /** Searches the user's documents; an empty query gives the recent ones. */
    private fun searchDocs(query: String, recommend: Boolean) {
        val context = SearchContext().apply {
            setQuery(query)
            setSceneType(Scene.Type.SEARCH_SPACE)
        }
        // Each call gets its own request id from the current nano time.
        searchService.search("add_tab_${System.nanoTime()}", context, object : IGetDataCallback<SearchResponse> {
            override fun onSuccess(data: SearchResponse) {
                // Recommend and search replies both overwrite this flag, so it reflects whichever
                // reply came last.
                viewModel.canLoadMore = data.isHasMore
                // Results of other kinds are dropped; for example, three results of which two are
                // documents give a list of two.
                val docs = data.infoList.filterIsInstance<SearchSpaceInfo>().map {
                    SpaceSelectViewData.builder().setDocId(it.id).setDocUrl(it.docUrl).setDocType(it.docType)
                        .setTitle(it.title).setOwnerId(it.ownerId).setOwnerName(it.ownerName)
                        .setUpdateTime(it.updateTime).build()
                }
                (if (recommend) viewModel.recommendListLiveData else viewModel.searchListLiveData).postValue(docs)
            }

            // Posted from the callback, so the error reaches observers on the main thread.
            override fun onError(err: ErrorResult) {
                viewModel.errorLiveData.postValue(err)
            }
        })
    }

    private fun pick(data: AddTabBaseViewData<*>) {
        AddTabPageLauncher.launch(this, viewModel.chatId, data)
    }

    override fun onCancel() = finish()

    override fun onUrlUnRecognized(data: UrlUnRecognizedViewData) = pick(data)

    override fun onUrlRecognized(data: UrlRecognizedViewData) = pick(data)

    override fun onSpaceSelected(data: SpaceSelectViewData) = pick(data)
}
