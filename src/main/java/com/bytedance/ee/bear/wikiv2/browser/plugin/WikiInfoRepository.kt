/*
 * Fetches a wiki node's info by its token through the NetService that Koin resolves, and parses
 * the reply with Gson. The info comes from the reply's data field.
 */
package com.bytedance.ee.bear.wikiv2.browser.plugin

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.route.parcelable.WikiInfo
import com.google.gson.Gson
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/** A wiki node's info from the documents' server. */
object WikiInfoRepository {
    /**
     * Mirrors the reply's wrapper, which holds the info under data.
     */
    private class Response(val data: WikiInfo? = null)

    @JvmStatic
    fun fetch(wikiToken: String): Flowable<WikiInfo> {
        val request = NetService.SimpleRequest<WikiInfo>("/space/api/wiki/v2/tree/get_info/")
        request.addParam("wiki_token", wikiToken)
        /**
         * When data is absent, the parser returns a WikiInfo holding only the token, so the stream
         * emits a value instead of a null.
         */
        return KoinJavaComponent.get(NetService::class.java)
            .createPuller(NetService.Parser { json -> Gson().fromJson(json, Response::class.java).data ?: WikiInfo(wiki_token = wikiToken) })
            .pull(request)
    }
}
