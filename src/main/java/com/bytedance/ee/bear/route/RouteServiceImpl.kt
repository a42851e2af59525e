package com.bytedance.ee.bear.route

import android.content.Intent
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext

/**
 * Opens a page by its path from the pages registered with it, the parameters going as extras.
 * The space pages that the documents route to are not in the program, so none is registered yet;
 * a path with no page is logged and dropped.
 */
class RouteServiceImpl : RouteService {
    private val pages = HashMap<String, Class<*>>()

    override fun build(path: String): RouteRequest = RouteRequest(this, path)

    override fun navigate(request: RouteRequest) {
        val page = pages[request.path]
        if (page == null) {
            Log.w("RouteService", "no page for ${request.path}")
            return
        }
        val context = LarkContext.getApplication()
        val intent = Intent(context, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        request.params.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) }
        context.startActivity(intent)
    }
}
