package com.bytedance.ee.bear.list.star

import android.content.Context
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.recent.RecentDocumentParser
import io.reactivex.Flowable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * The user's starred documents on the documents' server: the list, and taking a document's star
 * away.
 */
open class FavoriteModel(
    protected val facadeContext: FacadeContext,
    protected val context: Context?,
    protected val listContext: ListContext
) {
    private val net: NetService get() = KoinJavaComponent.get(NetService::class.java)

    open fun getPageSize(): Int = 50

    fun loadFavorites(): Flowable<List<Document>> {
        val request = NetService.GetRequest<List<Document>>(LIST_PATH)
        request.addParam("length", getPageSize().toString())
        return net.createRequester(NetService.Parser { parse(JSONObject(it)) }).request(request)
    }

    fun removeStar(document: Document): Flowable<Boolean> {
        val request = NetService.Request(REMOVE_PATH)
        request.method = NetService.METHOD_POST
        request.addParam("token", document.token)
        request.addParam("type", document.type.toString())
        return net.createRequester(NetService.Parser { true }).request(request)
    }

    private fun parse(json: JSONObject): List<Document> {
        val items = json.optJSONObject("data")?.optJSONArray("documents") ?: return emptyList()
        val parser = RecentDocumentParser()
        return (0 until items.length()).map { i ->
            parser.parseDocument(items.getJSONObject(i), null, false).apply { isStarred = true }
        }
    }

    companion object {
        const val LIST_PATH = "/space/api/explorer/star/list/"
        const val REMOVE_PATH = "/space/api/explorer/star/remove/"
    }
}
