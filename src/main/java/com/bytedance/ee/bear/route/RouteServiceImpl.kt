package com.bytedance.ee.bear.route

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext

/**
 * The documents' router: a path opens its page with the request's parameters as extras; a path
 * with no page in the program is logged and dropped. An address is opened by whatever app views
 * it.
 */
class RouteServiceImpl : RouteService {
    override fun build(path: String): RouteRequest = RouteRequest(this, path)

    override fun navigate(request: RouteRequest) {
        val page = PAGES[request.path]
        if (page == null) {
            Log.w("RouteService", "no page for ${request.path} ${request.params.keys}")
            return
        }
        val intent = Intent().setClassName(LarkContext.getApplication(), page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        request.params.forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
            }
        }
        LarkContext.getApplication().startActivity(intent)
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

    companion object {
        /** The pages of the paths the documents route to. */
        private val PAGES = mapOf("/list/share/activity" to "com.bytedance.ee.bear.list.share.ShareFolderActivity")
    }
}
