/*
 * create sets up the view. When a lifecycle owner exists, it follows the loader's cached
 * documents. When the loader is enabled, it also calls refresh, which shows the server's page on
 * the main thread. The flag `shown` is shared by both paths: once any list is on screen, an empty
 * cache update no longer replaces it and a failed refresh no longer shows the error state.
 */
package com.bytedance.ee.bear.list.folder

import android.content.Context
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Drives a folder list: shows what the cache holds, asks the server for the first page (shown
 * when it comes, and kept in the cache), and opens a tapped document.
 */
open class FolderListPresenter(
    protected val view: FolderListView?,
    protected val loader: DocumentLoader?,
    protected val context: Context?,
    protected val lifecycle: FacadeContext?
) : DocumentClickListener {
    /**
     * Each refresh adds its subscription here, so destroy cancels all the ones still pending.
     */
    private val disposables = CompositeDisposable()
    private var shown = false

    open fun getModuleName(): String = ""

    fun create() {
        // Without a view or a loader, create returns before even showing the loading state.
        val view = view ?: return
        val loader = loader ?: return
        view.initViews()
        view.clickListener = this
        view.showLoading()
        // The cache is followed only when a lifecycle owner exists. An empty cache before anything
        // is shown gives the empty state. An empty cache after a server list was shown is skipped.
        lifecycle?.let { owner ->
            loader.loadCachedDocuments().observe(owner) { documents ->
                if (documents != null && (documents.isNotEmpty() || !shown)) show(documents)
            }
        }
        if (loader.isEnabled()) refresh()
    }

    fun refresh() {
        val loader = loader ?: return
        disposables.add(loader.refresh().observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            show(info.documentList.orEmpty())
        }, {
            Logger.error("FolderListPresenter", "${getModuleName()} load failed", it)
            // The error state appears only when nothing was shown yet, so cached rows stay after a
            // failure.
            if (!shown) view?.showError()
        }))
    }

    private fun show(documents: List<Document>) {
        shown = true
        view?.showDocuments(documents)
    }

    fun destroy() {
        disposables.clear()
    }

    override fun onDocumentClick(document: Document) {
        // RouteService is looked up through Koin on each tap.
        KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(DocumentUtils.getDocumentUrl(document))
    }

    override fun onActionClick(document: Document) {}
}
