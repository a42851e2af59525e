package com.bytedance.ee.bear.list.star

import android.content.Context
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Drives the favourites list: loads the starred documents when the page is first shown and on
 * each pull, opens a tapped document, and takes a document's star away from its action icon.
 */
open class FavoritePresenter(
    protected val view: FavoriteView,
    protected val model: FavoriteModel,
    protected val context: Context?,
    protected val facadeContext: FacadeContext
) : FavoriteView.Delegate {
    private val disposables = CompositeDisposable()
    private var documents: List<Document> = emptyList()
    private var loaded = false

    fun create() {
        view.setDelegate(this)
        load()
    }

    fun resume() {
        if (!loaded) load()
    }

    fun setUserVisible(visible: Boolean) {
        if (visible && !loaded) load()
    }

    fun refresh() {
        load()
    }

    fun destroy() {
        view.setDelegate(null)
        disposables.clear()
    }

    private fun load() {
        loaded = true
        if (documents.isEmpty()) view.showLoading()
        disposables.add(model.loadFavorites().observeOn(AndroidSchedulers.mainThread()).subscribe({
            documents = it
            view.showDocuments(it)
            view.finishRefresh()
        }, {
            Logger2.error(TAG, "load favorites failed", it)
            loaded = false
            view.finishRefresh()
            if (documents.isEmpty()) view.showError()
        }))
    }

    override fun onDocumentClick(document: Document) {
        KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(DocumentUtils.getDocumentUrl(document))
    }

    override fun onCancelStar(document: Document) {
        disposables.add(model.removeStar(document).observeOn(AndroidSchedulers.mainThread()).subscribe({
            documents = documents.filter { it.token != document.token }
            view.showDocuments(documents)
        }, { Logger2.error(TAG, "remove star failed", it) }))
    }

    companion object {
        private const val TAG = "FavoritePresenter"
    }
}
