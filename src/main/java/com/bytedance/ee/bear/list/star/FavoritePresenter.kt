/*
 * Connects a FavoriteView to an IFavoriteModel and keeps the last loaded documents. create makes
 * the presenter the view's delegate and loads at once. resume and becoming visible load again only
 * after a failed load, while refresh and a new sort always load. Every load and star removal is
 * observed on the main thread and tracked in one CompositeDisposable, which destroy clears after
 * detaching from the view.
 */
package com.bytedance.ee.bear.list.star

import android.content.Context
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent

/**
 * Drives the favourites list: loads the starred documents when the page is first shown, on each
 * pull and on a new sort, opens a tapped document (reported under the list's click event, source
 * and folder), and takes a document's star away from its action icon.
 */
open class FavoritePresenter(
    protected val view: FavoriteView,
    protected val model: IFavoriteModel,
    protected val context: Context?,
    protected val facadeContext: FacadeContext
) : FavoriteView.Delegate {
    private val disposables = CompositeDisposable()
    private var documents: List<Document> = emptyList()
    /**
     * This is set at the start of each load and reset when a load fails, so the next resume or
     * visible page tries again.
     */
    private var loaded = false
    /**
     * The running load is kept so that a newer load can cancel it.
     */
    private var loadDisposable: Disposable? = null

    fun create() {
        view.setDelegate(this)
        load()
    }

    open fun getClickEventName(): String = "ccm_space_favorites_click"

    open fun getFolderId(): String = ""

    open fun getSourceName(): String = ""

    open fun getReportSource(): String = ""

    fun resume() {
        if (!loaded) load()
        view.onFragmentResume()
    }

    fun setUserVisible(visible: Boolean) {
        if (visible && !loaded) load()
        view.onVisibilityChanged(visible)
    }

    fun refresh() {
        load()
    }

    /**
     * Clearing the composite disposes all running loads and removals, so their results no longer
     * reach the view.
     */
    fun destroy() {
        view.setDelegate(null)
        disposables.clear()
    }

    private fun load() {
        loaded = true
        // Removing a disposable from a CompositeDisposable also disposes it, so an older load that
        // is still running can't overwrite the newer load's result.
        loadDisposable?.let { disposables.remove(it) }
        // The loading state shows only while nothing has loaded, so a pull keeps the current rows
        // on screen.
        if (documents.isEmpty()) view.showLoading()
        disposables.add(model.loadFavorites().observeOn(AndroidSchedulers.mainThread()).subscribe({
            documents = it
            view.showDocuments(it)
            view.onDocumentChanged(null, true)
            view.finishRefresh()
        }, {
            Logger.error(TAG, "load favorites failed", it)
            // Rows already shown stay, and the error state appears only when there are none.
            loaded = false
            view.finishRefresh()
            if (documents.isEmpty()) view.showError()
        }).also { loadDisposable = it })
    }

    override fun onDocumentClick(document: Document) {
        ListReporter.report(ReportParams(getClickEventName(), getSourceName(), getReportSource(), "file", "ccm_docs_page_view",
                fileId = document.token, fileType = document.type.toString(), folderId = getFolderId(), isStarred = true))
        KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(DocumentUtils.getDocumentUrl(document))
    }

    override fun onCancelStar(document: Document) {
        disposables.add(model.removeStar(document).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Every document with the removed token is dropped locally instead of reloading. A
            // failed removal is only logged, and the row stays.
            documents = documents.filter { it.token != document.token }
            view.showDocuments(documents)
            view.onDocumentChanged(document, false)
        }, { Logger.error(TAG, "remove star failed", it) }))
    }

    override fun onSortStrategyChanged(folderSortStrategy: FolderSortStrategy) {
        // The sort is stored first so that the load that follows requests it.
        model.setSortStrategy(folderSortStrategy)
        load()
    }

    companion object {
        private const val TAG = "FavoritePresenter"
    }
}
