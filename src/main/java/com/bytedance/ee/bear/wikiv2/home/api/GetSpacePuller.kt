package com.bytedance.ee.bear.wikiv2.home.api

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.util.io.NonProguard
import com.google.gson.Gson
import io.reactivex.Flowable

/** Pulls one page of the user's wiki spaces from the documents' server. */
class GetSpacePuller(private val netService: NetService) {

    fun pull(params: Params): Flowable<Result> {
        val request = NetService.SimpleRequest<Result>("/space/api/wiki/v2/space/list/")
        params.type?.let { request.addParam("type", it.toString()) }
        request.addParam("size", params.size.toString())
        request.addParam("last_label", params.last_label)
        return netService.createPuller(NetService.Parser { json -> Gson().fromJson(json, Response::class.java).data ?: Result() })
            .pull(request)
    }

    class Params : NonProguard {
        var type: Int? = null
        var size: Int = 0
        var last_label: String = ""
    }

    /** A page: its spaces, whether more follow, and the label of the next page. */
    class Result(
        @JvmField var spaces: List<SpaceBean>? = null,
        @JvmField var has_more: Boolean = false,
        @JvmField var last_label: String = ""
    ) : NonProguard

    private class Response(val data: Result? = null)
}
