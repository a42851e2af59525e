/*
 * Each public method sends one request to an app-link endpoint through the given NetService and
 * answers through its own callback interface. The two reads share parser, which turns the
 * response's "data" object into a bean with Gson. The two writes share post, which sends a POST
 * and reports only whether the request finished without error. Nothing is kept between calls, so
 * each call stands on its own.
 */
package com.bytedance.ee.bear.document.associateddocs

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.document.associateddocs.bean.AppUrlAssociatedDocResult
import com.bytedance.ee.bear.document.associateddocs.bean.AssociatedPluginsInfo
import com.bytedance.ee.log.DocsLogger
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The associated-document requests of an app link: its plugins, its associated documents, and
 * associating an existing or a new document. Answers come back on the main thread; a failed
 * request gives null (or false).
 */
class AssociatedDocCallbacks {
    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    interface PluginsInfoCallback {
        fun onPluginsInfo(info: AssociatedPluginsInfo?)
    }

    interface AppUrlResultCallback {
        fun onResult(result: AppUrlAssociatedDocResult?)
    }

    fun checkPluginsInfo(netService: NetService, appUrl: String, callback: PluginsInfoCallback) {
        netService.createPuller(parser(AssociatedPluginsInfo::class.java))
            .pull(NetService.Request(PLUGINS_PATH).apply { addParam("app_url", appUrl) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onPluginsInfo(it) }, {
                DocsLogger.e(TAG, it)
                callback.onPluginsInfo(null)
            })
    }

    fun getAppUrlDoc(netService: NetService, appUrl: String, callback: AppUrlResultCallback) {
        netService.createPuller(parser(AppUrlAssociatedDocResult::class.java))
            .pull(NetService.Request(REFERENCES_PATH).apply { addParam("app_url", appUrl) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResult(it.takeIf { result -> result.references.isNotEmpty() }) }, {
                DocsLogger.e(TAG, it)
                callback.onResult(null)
            })
    }

    /** Associates the given documents, as (token, type) pairs. */
    fun associatedExistingDoc(
        netService: NetService,
        appUrl: String,
        docs: List<Pair<String, String>>,
        callback: ResultCallback
    ) {
        // Each pair becomes one object, so [("t1", "docx")] is sent as the docs parameter
        // [{"token":"t1","type":"docx"}], in string form.
        val list = JSONArray(docs.map { JSONObject().put("token", it.first).put("type", it.second) })
        post(netService, NetService.Request(ASSOCIATE_PATH).apply {
            addParam("app_url", appUrl)
            addParam("docs", list.toString())
        }, callback)
    }

    fun createAndAssociatedDoc(netService: NetService, appUrl: String, callback: ResultCallback) {
        post(netService, NetService.Request(CREATE_PATH).apply { addParam("app_url", appUrl) }, callback)
    }

    private fun post(netService: NetService, request: NetService.Request, callback: ResultCallback) {
        // The method is set here, so callers build the request with only its path and parameters.
        // The parser hands back the raw body, and nothing reads it: success is only the absence of
        // an error.
        request.method = NetService.METHOD_POST
        netService.createRequester(NetService.Parser { it })
            .pull(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResult(true) }, {
                DocsLogger.e(TAG, it)
                callback.onResult(false)
            })
    }

    /**
     * A response without a "data" object is parsed as "{}", which gives a bean with no fields
     * taken from the response instead of null. In that case checkPluginsInfo's callback gets an
     * info whose ccmPlugin is null.
     */
    private fun <T> parser(type: Class<T>) = NetService.Parser { json ->
        Gson().fromJson(JSONObject(json).optJSONObject("data")?.toString() ?: "{}", type)
    }

    private companion object {
        const val TAG = "AssociatedDocCallbacks"
        const val PLUGINS_PATH = "/space/api/app_link/plugins/"
        const val REFERENCES_PATH = "/space/api/app_link/references/"
        const val ASSOCIATE_PATH = "/space/api/app_link/reference/add/"
        const val CREATE_PATH = "/space/api/app_link/reference/create/"
    }
}
