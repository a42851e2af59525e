package com.bytedance.ee.bear.list.recent

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.folder.FolderListPresenter
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams

/**
 * Drives a home's recent list: the cached documents, then the server's first page, into its
 * view. A tapped document is reported (click event, landing and report page, the parent's name
 * and token) and handed to the list's presenter, which opens it.
 */
open class BaseRecentConfig(view: RecentListView?, datasource: RecentListDataSource?, context: Context?, host: Fragment?) :
    FolderListPresenter(view, datasource, context, host as FacadeContext?) {
    open fun getParentToken(): String = ""

    open fun getParentName(): String = ""

    open fun getClickEventName(): String = ""

    open fun getReportPageName(): String = ""

    open fun getLandingName(): String = ""

    override fun onDocumentClick(document: Document) {
        ListReporter.report(ReportParams(getClickEventName(), getLandingName(), getReportPageName(), "file", getParentName(),
                fileId = document.token, fileType = document.type.toString(), folderId = getParentToken()))
        val list = view as? BaseRecentListPresenter
        if (list != null) list.onDocumentClick(document, false) else super.onDocumentClick(document)
    }
}
