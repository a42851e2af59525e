/*
 * Fetches the pinned documents for the presenter. loadDocuments looks up the NetService through
 * Koin on each call and returns a Flowable of the parsed pin list. getDocumentCount reports the
 * response's total, which can differ from the number of documents in the list received.
 */
package com.bytedance.ee.bear.list.pinview

import android.content.Context
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.list.ListModel
import com.bytedance.ee.bear.list.recent.RecentDocumentParser
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/** The user's pinned (quick access) documents on the documents' server; the count is the server's total. */
open class PinModel(
    protected val fragment: FacadeContext?,
    protected val context: Context?,
    protected val listContext: ListContext
) : ListModel {
    override fun loadDocuments(): Flowable<DocumentListInfo> =
        KoinJavaComponent.get<NetService>(NetService::class.java).createRequester(RecentDocumentParser())
            .request(NetService.GetRequest<DocumentListInfo>(LIST_PATH))

    override fun getDocumentCount(listInfo: DocumentListInfo): Int = listInfo.total

    companion object {
        const val LIST_PATH = "/space/api/explorer/pin/list/"
    }
}
