/*
 * Sends a remove request for one document or folder, by its token and type, and reports the answer
 * to the callback on the main thread with one of onSuccess, onAuthorityFail or onFail. An answer
 * that lists documents in data.no_perm_documents becomes an authority failure carrying those
 * documents; any other answer counts as success.
 */
package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.list.dto.Document
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Deletes a document or folder on the server. A folder holding documents the user may not delete
 * comes back with those documents (data.no_perm_documents): the delete is refused for authority.
 */
class DocumentDeleter {
    /** The result of a delete, by the token it was asked for. */
    interface Callback {
        fun onSuccess(token: String)

        fun onAuthorityFail(token: String, listInfo: DocumentListInfo)

        fun onFail(token: String, message: String, code: Int, throwable: Throwable)
    }

    fun delete(document: Document, callback: Callback) {
        // A document with no token is sent with an empty one, and the callback gets that same
        // empty token.
        val token = document.token ?: ""
        val request = NetService.Request(PATH)
        request.method = NetService.METHOD_POST
        request.addParam("token", token)
        request.addParam("type", document.type.toString())
        KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(NetService.Parser { JSONObject(it) })
            .request(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                val refused = answer.optJSONObject("data")?.optJSONArray("no_perm_documents")
                // A missing or empty list means success; only a non-empty list is a refusal.
                if (refused != null && refused.length() > 0) {
                    val documents = (0 until refused.length()).mapTo(ArrayList()) { i ->
                        val item = refused.getJSONObject(i)
                        Document().apply {
                            this.token = item.optString("token")
                            type = item.optInt("type")
                            setTitle(item.optString("name"))
                        }
                    }
                    // total is set to the number of refused documents, not to a count from the
                    // server.
                    callback.onAuthorityFail(token, DocumentListInfo().apply { documentList = documents; total = documents.size })
                } else {
                    callback.onSuccess(token)
                }
            }, { error ->
                val code = (error as? NetService.ServerErrorException)?.code ?: -1
                // Errors other than the server's own carry code -1, and a null message becomes
                // empty.
                callback.onFail(token, error.message ?: "", code, error)
            })
    }

    companion object {
        const val PATH = "/space/api/explorer/v2/remove/"
    }
}
