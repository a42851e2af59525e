package com.bytedance.ee.bear.list.pinview

import android.content.Context
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener
import com.bytedance.ee.bear.list.list.ListModel
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Drives the pinned (quick access) list: loads it on create (each document told to the view, then
 * the list and the model's count), reports the list's view, and opens a tapped document, reported
 * under the list's click event, module, sub-module and scene. The load ends with the page.
 */
open class PinPresenter(
    protected val view: PinView,
    protected val model: ListModel,
    protected val context: Context?,
    protected val fragment: FacadeContext
) : DocumentClickListener {
    private val disposables = CompositeDisposable()

    open fun getClickEventName(): String = ""

    open fun getReportModule(): String = ""

    open fun getReportSubModule(): String = ""

    open fun getReportScene(): String = ""

    fun create() {
        view.setClickListener(this)
        view.reportPageView()
        disposables.add(model.loadDocuments().observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            info.documentList?.forEach { view.onDocumentUpdate(it, false) }
            view.setData(info.documentList)
            view.setRefreshHeaderDigit(model.getDocumentCount(info))
        }, {
            Logger.error("PinPresenter", "load pinned documents failed", it)
            view.showError()
        }))
    }

    fun destroy() {
        disposables.clear()
    }

    override fun onDocumentClick(document: Document) {
        ListReporter.report(ReportParams(getClickEventName(), getReportModule(), getReportSubModule(), "file", getReportScene(),
                fileId = document.token, fileType = document.type.toString(), isPinned = true))
        KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(DocumentUtils.getDocumentUrl(document))
    }

    override fun onActionClick(document: Document) {}
}
