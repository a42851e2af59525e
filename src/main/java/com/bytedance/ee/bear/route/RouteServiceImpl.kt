package com.bytedance.ee.bear.route

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext

/**
 * The documents' router. The space pages that the documents route to by path are not in the
 * program, so a route is logged and dropped. An address is opened by whatever app views it.
 */
class RouteServiceImpl : RouteService {
    override fun build(path: String): RouteRequest = RouteRequest(this, path)

    override fun navigate(request: RouteRequest) {
        Log.w("RouteService", "no page for ${request.path} ${request.params.keys}")
    }

    override fun tryOpenUrl(url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            LarkContext.getApplication().startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("RouteService", "nothing opens $url")
            false
        }
    }
}
