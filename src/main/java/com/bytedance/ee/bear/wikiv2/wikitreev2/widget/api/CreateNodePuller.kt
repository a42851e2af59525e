/*
 * Sends one get_node request built from Params, parses the JSON body with Gson, and turns the node
 * list into a stream that emits each node separately.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.api

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.util.io.NonProguard
import com.google.gson.Gson
import io.reactivex.Flowable

/** Pulls the nodes of a wiki tree (from a node, to a depth) from the documents' server, one by one. */
class CreateNodePuller(private val netService: NetService) {

    fun pull(params: Params): Flowable<TreeNode> {
        val request = NetService.SimpleRequest<List<TreeNode>>("/space/api/wiki/v2/tree/get_node/")
        // Null optional params are left out of the request rather than sent as empty values.
        params.space_id?.let { request.addParam("space_id", it) }
        params.wiki_token?.let { request.addParam("wiki_token", it) }
        params.parent_wiki_token?.let { request.addParam("parent_wiki_token", it) }
        // depth, expand_shortcut and ext_info_str are always sent as text; depth 2 becomes "2" and
        // the default flag becomes "true".
        request.addParam("depth", params.depth.toString())
        request.addParam("expand_shortcut", params.expand_shortcut.toString())
        request.addParam("ext_info_str", params.ext_info_str)
        params.template_token?.let { request.addParam("template_token", it) }
        // A body without data or nodes parses to an empty list, so the Flowable completes without
        // emitting any node.
        return netService.createPuller(NetService.Parser { json -> Gson().fromJson(json, Response::class.java).data?.nodes ?: emptyList() })
            .pull(request)
            .flatMapIterable { it }
    }

    class Params(
        var space_id: String?,
        var wiki_token: String?,
        var parent_wiki_token: String?,
        var depth: Int,
        var ext_info_str: String
    ) : NonProguard {
        /**
         * Sent as "true" unless a caller sets it to false before pull.
         */
        var expand_shortcut: Boolean = true
        var template_token: String? = null
    }

    /**
     * Mirrors a body of the form {data:{nodes:[...]}}; keys missing from the JSON leave the fields
     * null.
     */
    private class Response(val data: Data? = null) {
        class Data(val nodes: List<TreeNode>? = null)
    }
}
