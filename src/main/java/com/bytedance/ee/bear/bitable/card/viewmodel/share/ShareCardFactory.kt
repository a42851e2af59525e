/*
 * Builds a GET request to the bitable share-meta path with the document's token, type and source,
 * plus version and info when given, and pulls it through the NetService taken from Koin. The
 * answer's "data" object is wrapped as a ShareMeta; an answer without it gives an empty object.
 */
package com.bytedance.ee.bear.bitable.card.viewmodel.share

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.share.IShareMeta
import io.reactivex.Flowable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Fetches a bitable's share description from the documents' server through the request service.
 */
object ShareCardFactory {
    private const val PATH = "/space/api/bitable/share/meta/"

    /** A share description: the answer's data. */
    class ShareMeta(val data: JSONObject) : IShareMeta

    @JvmStatic
    fun fetchShareMeta(objToken: String?, objType: String?, source: String?): Flowable<IShareMeta> =
        fetchShareMetaWithOptions(objToken, objType, source, null, null)

    @JvmStatic
    fun fetchShareMetaWithOptions(objToken: String?, objType: String?, source: String?, version: Int?, info: String?): Flowable<IShareMeta> {
        val request = NetService.GetRequest<IShareMeta>(PATH)
        // A null token, type or source is sent as an empty string rather than left out.
        request.addParam("token", objToken.orEmpty())
        request.addParam("type", objType.orEmpty())
        request.addParam("source", source.orEmpty())
        // Version and info are added only when non-null, so fetchShareMeta sends just the three
        // base params.
        version?.let { request.addParam("version", it.toString()) }
        info?.let { request.addParam("info", it) }
        // Text that is not a JSON object makes JSONObject throw inside the parser.
        val parser = NetService.Parser<IShareMeta> { json -> ShareMeta(JSONObject(json).optJSONObject("data") ?: JSONObject()) }
        return KoinJavaComponent.get(NetService::class.java).createPuller(parser).pull(request)
    }
}
