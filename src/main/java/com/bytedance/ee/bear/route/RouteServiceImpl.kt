package com.bytedance.ee.bear.route

import com.ss.android.lark.log.Log

/**
 * The documents' router. The space pages that the documents route to by path are not in the
 * program, so a route is logged and dropped.
 */
class RouteServiceImpl : RouteService {
    override fun build(path: String): RouteRequest = RouteRequest(this, path)

    override fun navigate(request: RouteRequest) {
        Log.w("RouteService", "no page for ${request.path} ${request.params.keys}")
    }
}
